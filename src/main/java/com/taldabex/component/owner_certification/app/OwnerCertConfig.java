/*
 * Forwards each static setup call straight to BaseDataConfig and keeps no state of its own, so
 * behavior is exactly that of the base module; the two init overloads differ only in passing a
 * channel string.
 */
package com.taldabex.component.owner_certification.app;

import android.app.Application;

import com.taldabex.component.basemodule.base.BaseDataConfig;

public class OwnerCertConfig {
    public static void init(Application application){
        BaseDataConfig.init(application);

    }

    public static void  init(Application application,String channel){
        BaseDataConfig.init(application,channel);

    }

    public static void showLog(boolean isDebug) {
        BaseDataConfig.showLog(isDebug);
    }

    /**
     * Named initRoute here, but it calls BaseDataConfig.initRouter.
     */
    public static void initRoute(boolean isDebug) {
        BaseDataConfig.initRouter(isDebug);
    }
}
