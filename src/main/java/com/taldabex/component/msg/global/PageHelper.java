/*
 * Static shortcuts the message module uses to reach pages and data held elsewhere. The settings
 * screen is opened by class through ActivityUtils. Every other method looks up MainService from
 * the component ServiceManager at call time and delegates to it. Nothing is cached, so each call
 * uses whichever service is registered at that moment.
 */
package com.taldabex.component.msg.global;

import android.content.Context;

import com.taldabex.component.basemodule.bean.AppNormalConfig;
import com.taldabex.component.basemodule.bean.UserConfigBean;
import com.taldabex.component.basemodule.service.MainService;
import com.taldabex.component.msg.view.activity.MsgSettingActivity;
import com.xiaojinzi.component.impl.service.ServiceManager;

import com.blankj.utilcode.util.ActivityUtils;

public class PageHelper {

    /**
     * 跳转消息设置页
     */
    public static void startMsgSettingActivity(){
        ActivityUtils.startActivity(MsgSettingActivity.class);
    }

    /**
     * 刷新用户配置
     */
    public static void requestUserConfig(){
        MainService  service = ServiceManager.get(MainService.class);
        service.requestUserConfig();
    }
    /**
     * 获取用户配置
     */
    public static UserConfigBean getUserConfig(){
        MainService  service = ServiceManager.get(MainService.class);
        return service.getUserConfig();
    }
    /**
     * 获取通用配置
     */
    public static AppNormalConfig getAppNormalConfig(){
        MainService  service = ServiceManager.get(MainService.class);
        return service.getAppNormalConfig();
    }


    /**
     * 跳转业务详情页面
     */
    public static void gotoDetailPage(Context context, String skipModel) {
        // skipModel is passed through unchanged, and MainService decides which page to open for
        // it.
        MainService  service = ServiceManager.get(MainService.class);
        service.gotoSkipModule(context, skipModel);
    }

}
