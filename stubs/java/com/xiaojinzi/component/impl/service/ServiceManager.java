/* Stand-in for the Component router 1.7.7.3-androidx (com.xiaojinzi.component, not served): the
   services by interface: register keeps the supplier, get returns its instance (null when none is registered). */
package com.xiaojinzi.component.impl.service;

import com.xiaojinzi.component.support.Callable;

import java.util.HashMap;
import java.util.Map;

public class ServiceManager {

    private static final Map<Class<?>, Callable<?>> SERVICES = new HashMap<>();

    public static synchronized <T> void register(Class<T> tClass, Callable<? extends T> callable) {
        SERVICES.put(tClass, callable);
    }

    public static synchronized <T> void unregister(Class<T> tClass) {
        SERVICES.remove(tClass);
    }

    public static synchronized <T> T get(Class<T> tClass) {
        Callable<?> callable = SERVICES.get(tClass);
        return callable == null ? null : tClass.cast(callable.get());
    }
}
