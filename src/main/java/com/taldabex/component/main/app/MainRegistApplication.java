/*
 * Module application hook, marked with ModuleAppAnno, that the component framework calls with the
 * host Application. On creation it keeps the Application, registers the listed component modules
 * by name and sets up push. The push callback routes a notification click to a page by its URL and
 * sends each device token to the server.
 */
package com.taldabex.component.main.app;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;

import com.taldabex.component.basemodule.push.UMConfigCallBack;
import com.taldabex.component.basemodule.push.UMPushManager;
import com.taldabex.component.main.global.ClickPushDeal;
import com.taldabex.component.main.global.NetUtils;
import com.xiaojinzi.component.anno.ModuleAppAnno;
import com.xiaojinzi.component.application.IComponentApplication;
import com.xiaojinzi.component.impl.application.ModuleManager;

/**
 * Title:录入注册模块
 */
@ModuleAppAnno
public class MainRegistApplication implements IComponentApplication {

    public Application mApp;

    @Override
    public void onCreate(@NonNull Application mApplication) {
        mApp = mApplication;

        ModuleManager.getInstance()
                     .registerArr(
                             "post",
                             "login",
                             "OwnerCertification",
                             "city",
                             "callhousekeeper",
                             "setting",
                             "visitor",
                             "door",
                             "scan",
                             "web",
                             "share",
                             "msg"
                     );

        // The callback is set before init so it is already in place when the push manager starts.
        UMPushManager.getInstance().setUmConfigCallBack(new MainUmCallBack());
        UMPushManager.getInstance().init(mApplication);
    }

    @Override
    public void onDestroy() {

    }

    /**
     * Inner, non-static class with a private constructor, so only the enclosing module creates it.
     */
    public class MainUmCallBack implements UMConfigCallBack {
        private MainUmCallBack() {
        }

        @Override
        public void clickCustomAction(Context context, String url) {
            ClickPushDeal.gotoPushActivity(context, url);
        }

        @Override
        public void getDeviceToken(String deviceToken) {
            NetUtils.bindPushToken(deviceToken);
        }
    }

}
