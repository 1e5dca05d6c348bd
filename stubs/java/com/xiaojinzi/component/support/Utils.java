/* Stand-in for the Component router 1.7.7.3-androidx (com.xiaojinzi.component, not served): main
   thread helpers, and the lookup of a host's generated class by name. */
package com.xiaojinzi.component.support;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.xiaojinzi.component.Component;

public class Utils {

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public static void postActionToMainThread(Runnable action) {
        new Handler(Looper.getMainLooper()).post(action);
    }

    /**
     * A new instance of {@code <packageName>.<Host><suffix>} (host with its first letter upper-cased), or null
     * when the host has no such generated class.
     */
    @SuppressWarnings("unchecked")
    public static <T> T newModuleInstance(String packageName, String host, String suffix) {
        String name = packageName + "." + Character.toUpperCase(host.charAt(0)) + host.substring(1) + suffix;
        Class<?> cls;
        try {
            cls = Class.forName(name);
        } catch (ClassNotFoundException e) {
            if (Component.isDebug()) {
                Log.d("Component", "host '" + host + "' has no " + name);
            }
            return null;
        }
        try {
            return (T) cls.newInstance();
        } catch (Exception e) {
            throw new IllegalStateException("cannot create " + name, e);
        }
    }
}
