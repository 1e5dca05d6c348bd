/* Stand-in for the Component router 1.7.7.3-androidx (com.xiaojinzi.component, not served): the router's
   start, keeps the Application (handed to the modules' services) and the debug flag (logs of the class lookups). */
package com.xiaojinzi.component;

import android.app.Application;

public class Component {

    private static Application application;
    private static boolean debug;

    public static void init(Application app, boolean isDebug) {
        application = app;
        debug = isDebug;
    }

    public static Application getApplication() {
        return application;
    }

    public static boolean isDebug() {
        return debug;
    }
}
