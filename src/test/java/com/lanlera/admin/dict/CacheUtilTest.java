/*
 * Starts the example application and checks that CacheUtil's static getCache returns the same
 * FeignCacheService bean that Spring injects here, so the static accessor must be filled while the
 * context starts.
 */
package com.lanlera.admin.dict;

import static org.junit.jupiter.api.Assertions.assertSame;

import com.lanlera.admin.example.ExampleApplication;
import com.lanlera.web.feign.cache.FeignCacheService;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;

@SpringBootTest(classes = ExampleApplication.class)
@AutoConfigureMockMvc
class CacheUtilTest {

    @Autowired
    FeignCacheService feignCacheService;

    @Test
    void getCacheIsTheServiceBeanOnceStarted() {
        // assertSame demands the identical instance, so a copy or a second bean would fail.
        assertSame(feignCacheService, CacheUtil.getCache());
    }
}
