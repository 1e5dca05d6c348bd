/* Stand-in for the Component router 1.7.7.3-androidx (com.xiaojinzi.component, not served): entry
   of every navigation: with(context) builds a Navigator, withApi(X.class) gives the generated XRouterApiGenerated. */
package com.xiaojinzi.component.impl;

import android.content.Context;

import com.xiaojinzi.component.cache.ClassCache;

public class Router {

    public static Navigator with(Context context) {
        return new Navigator(context);
    }

    public static <T> T withApi(Class<T> apiClass) {
        T api = ClassCache.get(apiClass);
        if (api == null) {
            api = apiClass.cast(newApi(apiClass.getName() + "RouterApiGenerated"));
            ClassCache.put(apiClass, api);
        }
        return api;
    }

    private static Object newApi(String className) {
        try {
            return Class.forName(className).newInstance();
        } catch (Exception e) {
            throw new IllegalStateException("no router api " + className, e);
        }
    }
}
