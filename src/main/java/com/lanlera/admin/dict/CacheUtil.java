/*
 * Gives static access to the Spring-injected FeignCacheService, so code that is not a bean can
 * still reach the cache.
 */
package com.lanlera.admin.dict;

import com.lanlera.web.feign.cache.FeignCacheService;

import javax.annotation.PostConstruct;
import javax.annotation.Resource;

import org.springframework.stereotype.Component;

@Component
public class CacheUtil {

    private static FeignCacheService staticFeignCacheService;

    @Resource
    FeignCacheService feignCacheService;

    /**
     * Runs once injection is done and copies the bean into the static field; getCache returns null
     * before this point or if the component is never created.
     */
    @PostConstruct
    private void init() {
        setCache(feignCacheService);
    }

    private static void setCache(FeignCacheService feignCacheService) {
        CacheUtil.staticFeignCacheService = feignCacheService;
    }

    /**
     *
     * 获取缓存
     *
     * @return FeignCacheService
     */
    public static FeignCacheService getCache() {
        return staticFeignCacheService;
    }

}
