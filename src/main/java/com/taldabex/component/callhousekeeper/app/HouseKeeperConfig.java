/*
 * Static facade that forwards application setup to BaseDataConfig: initializing with the
 * Application context, optionally with a channel string, setting up the router with a debug flag,
 * and switching log output on or off.
 */
package com.taldabex.component.callhousekeeper.app;

import android.app.Application;

import com.taldabex.component.basemodule.base.BaseDataConfig;

public class HouseKeeperConfig {
    public static void init(Application mContext) {
        BaseDataConfig.init(mContext);
    }

    public static void initRoute(boolean isDebug) {
        BaseDataConfig.initRouter(isDebug);
    }

    public static void showLog(boolean isShowLog) {
        BaseDataConfig.showLog(isShowLog);
    }

    public static void init(Application mContext, String channel) {
        BaseDataConfig.init(mContext, channel);
    }

}
