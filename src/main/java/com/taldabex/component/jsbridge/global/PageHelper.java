/*
 * Static forwards to MainService. Each call looks the service up afresh through ServiceManager and
 * passes straight on, with nothing cached here. gotoMainActivity always passes the fixed key
 * "home".
 */
package com.taldabex.component.jsbridge.global;

import android.content.Context;

import com.taldabex.component.basemodule.service.MainService;
import com.xiaojinzi.component.impl.service.ServiceManager;

/**
 * 页面跳转帮助类（经主模块的服务）
 */
public class PageHelper {

    /**
     * H5 绑定房间成功：刷新默认房间与房间列表
     */
    public static void doBindRoomSuccess() {
        ServiceManager.get(MainService.class).bindRoomSuccess();
    }

    public static void gotoLoginActivity(Context context) {
        ServiceManager.get(MainService.class).gotoLoginActivity(context);
    }

    /**
     * 打开首页
     */
    public static void gotoMainActivity() {
        ServiceManager.get(MainService.class).startMainActivity("home");
    }
}
