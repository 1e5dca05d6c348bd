/* Stand-in for the Component router 1.7.7.3-androidx (com.xiaojinzi.component, not served): the
   instances made by reflection (the RouterApi implementations of Router.withApi), cleared when a host goes. */
package com.xiaojinzi.component.cache;

import java.util.HashMap;
import java.util.Map;

public class ClassCache {

    private static final Map<Class<?>, Object> CACHE = new HashMap<>();

    @SuppressWarnings("unchecked")
    public static synchronized <T> T get(Class<T> key) {
        return (T) CACHE.get(key);
    }

    public static synchronized void put(Class<?> key, Object value) {
        CACHE.put(key, value);
    }

    public static synchronized void clear() {
        CACHE.clear();
    }
}
