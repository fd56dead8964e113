package com.lanlera.web.feign.cache;

/**
 * Stand-in for the framework's cache service client; this library calls none of its members.
 */
public interface FeignCacheService {
}
