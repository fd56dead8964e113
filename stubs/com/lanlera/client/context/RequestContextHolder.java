package com.lanlera.client.context;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the framework's request context: a map held per thread.
 */
public class RequestContextHolder {

    private static final ThreadLocal<Map<String, Object>> CONTEXT = ThreadLocal.withInitial(HashMap::new);

    private RequestContextHolder() {
    }

    public static Map<String, Object> getContext() {
        return CONTEXT.get();
    }
}
