// Stand-in for the maker's own library, which is not fetched: only what this library uses.
package com.ai.ipu.basic.thread;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Hands out one ThreadLocal per name, with no initial value.
 */
public class ThreadLocalManager {
    private static final Map<String, ThreadLocal<?>> THREAD_LOCALS = new ConcurrentHashMap<String, ThreadLocal<?>>();

    @SuppressWarnings("unchecked")
    public static <T> ThreadLocal<T> getThreadLocal(String name, Class<T> type) {
        return (ThreadLocal<T>) THREAD_LOCALS.computeIfAbsent(name, key -> new ThreadLocal<T>());
    }
}
