/*
 * Central place for the login module's page jumps. Web pages and the main tab go through the main
 * service looked up from the service manager. The phone-binding and nickname screens are started
 * directly with intents.
 */
package com.taldabex.component.login.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.taldabex.component.basemodule.service.MainService;
import com.taldabex.component.login.view.activity.AddNickNameActivity;
import com.taldabex.component.login.view.activity.BindPhoneActivity;
import com.xiaojinzi.component.impl.service.ServiceManager;

/**
 * <Pre>
 * 说明: 页面跳转统一处理
 * </Pre>
 */
public class LoginPageHelper {

    public static void start2WebViewActivity(Context context, String url) {
        MainService mainService = ServiceManager.get(MainService.class);
        mainService.gotoWebViewPage(context, url);
    }

    /**
     * 跳转绑定手机界面
     * @param activity
     * @param token
     */
    public static void start2BingPhoneActivity(Activity activity, String token) {
        Intent intent = new Intent(activity, BindPhoneActivity.class);
        intent.putExtra(BindPhoneActivity.INTENT_USER_TOKEN, token);
        // Request code 1000 lets the calling activity recognise the result, which the bind screen
        // sets to RESULT_OK after a successful bind.
        activity.startActivityForResult(intent, 1000);
    }

    public static void start2AddNickNameActivity(Context context) {
        Intent intent = new Intent(context, AddNickNameActivity.class);
        context.startActivity(intent);
    }

    public static void start2MainActivity() {
        MainService mainService = ServiceManager.get(MainService.class);
        mainService.gotoMainTab("home");
    }

}
