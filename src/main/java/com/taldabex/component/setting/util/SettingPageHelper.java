/*
 * Opens this module's pages in three ways. Some use explicit Intents started from the caller's
 * context, some use ActivityUtils with no context, and web pages go through the MainService looked
 * up via ServiceManager.
 */
package com.taldabex.component.setting.util;

import android.content.Context;
import android.content.Intent;

import com.taldabex.component.basemodule.service.MainService;
import com.taldabex.component.setting.view.AppDownloadActivity;
import com.taldabex.component.setting.view.MineInfoActivity;
import com.taldabex.component.setting.view.ModifyNicknameActivity;
import com.taldabex.component.setting.view.ModifyPhoneActivity;
import com.taldabex.component.setting.view.SettingAboutActivity;
import com.xiaojinzi.component.impl.service.ServiceManager;

import com.blankj.utilcode.util.ActivityUtils;

/**
 * 模块的页面跳转工具类
 **/
public class SettingPageHelper {

    public static void start2SettingAboutActivity(Context context) {
        // The Intent is started from whatever context the caller passes; these context-taking
        // helpers differ only in the target activity class.
        context.startActivity(new Intent(context, SettingAboutActivity.class));
    }

    public static void start2ModifyNickNameActivity(Context context) {
        context.startActivity(new Intent(context, ModifyNicknameActivity.class));
    }

    public static void start2ModifyPhoneActivity(Context context) {
        context.startActivity(new Intent(context, ModifyPhoneActivity.class));
    }

    /**
     * Unlike the helpers that take a context, these start the page without one, through ActivityUtils.startActivity.
     */
    public static void startMineInfoActivity() {
        ActivityUtils.startActivity(MineInfoActivity.class);
    }

    public static void start2AppDownload() {
         // This is the same context-free start as startMineInfoActivity; ActivityUtils supplies
         // the context it starts from.
         ActivityUtils.startActivity(AppDownloadActivity.class);
    }

    public static void start2WebViewActivity(Context context,String url){
        // Another module's MainService opens the web page; this helper only forwards the context
        // and url to it.
        ServiceManager.get(MainService.class).gotoWebViewPage(context,url);
    }

}
