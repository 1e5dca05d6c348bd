/*
 * Application entry for running this module. It configures the shared base layer for the "dev"
 * flavor with routing and logging in debug mode. It then registers the named component modules,
 * logs how long that took and runs the framework's registration check.
 */
package com.taldabex.component.main.app;

import android.content.Context;

import com.taldabex.component.basemodule.base.app.LibApplication;
import com.taldabex.component.basemodule.log.LogUtil;
import com.xiaojinzi.component.impl.application.ModuleManager;

/**
 * Title:录入模块Application
 */
public class MainApplication extends LibApplication {

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        MainConfig.init(this, "dev");

        MainConfig.initRoute(true);
        MainConfig.showLog(true);
        // Only registration is timed: a start at 1000 ms and an end at 1035 ms logs 35.
        long currentTime = System.currentTimeMillis();
        ModuleManager.getInstance()
                     .registerArr(
                             "post",
                             "login",
                             "main",
                             "OwnerCertification",
                             "city",
                             "callhousekeeper",
                             "setting",
                             "visitor",
                             "door",
                             "scan",
                             "web"

                     );
        LogUtil.d("-----路由注册耗时： " + (System.currentTimeMillis() - currentTime));
        //执行一次初始化校验,可以立马发现注册缺失的问题
        ModuleManager.getInstance().check();
    }
}
