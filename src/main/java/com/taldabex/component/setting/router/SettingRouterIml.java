/*
 * Static entry points that get the SettingApi implementation from the router and call its matching
 * method, so callers only pass a context.
 */
package com.taldabex.component.setting.router;

import android.content.Context;

import com.xiaojinzi.component.impl.Router;

public class SettingRouterIml {

    /**
     * 跳转到个人信息页页面
     *
     * @param context
     */
    public static void gotoMineInfoActivity(Context context) {
        Router.withApi(SettingApi.class).toMineInfoActivity(context);
    }

    /**
     * 跳转到设置主页页面
     *
     * @param context
     */
    public static void gotoSettingActivity(Context context) {
        Router.withApi(SettingApi.class).toSettingActivity(context);
    }

}
