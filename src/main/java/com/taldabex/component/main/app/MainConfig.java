/*
 * Static entry points that pass app, flavor, router and log setup on to BaseDataConfig unchanged,
 * so the application configures the base layer through one module-level class.
 */
package com.taldabex.component.main.app;

import android.app.Application;

import com.taldabex.component.basemodule.base.BaseDataConfig;

/**
 * Title:录入配置信息
 */
public class MainConfig {

    public static void init(Application application) {
        BaseDataConfig.init(application);
    }

    public static void init(Application application, String flavor) {
        BaseDataConfig.init(application, flavor);
    }

    public static void initRoute(boolean debug) {
        BaseDataConfig.initRouter(debug);
    }

    public static void showLog(boolean debug) {
        BaseDataConfig.showLog(debug);
    }
}
