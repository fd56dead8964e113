package com.lanlera.web.feign.cache;

import org.springframework.stereotype.Component;

/**
 * Stand-in bean for the cache service, so that CacheUtil can be created.
 */
@Component
public class LocalFeignCacheService implements FeignCacheService {
}
