/*
 * Implements SettingApi by building each navigation directly. It uses the given context, host
 * "setting" and the method's path, then calls navigate().
 */
package com.taldabex.component.setting.router;

import android.content.Context;

import androidx.annotation.Keep;

import com.xiaojinzi.component.impl.Router;

// 该类为自动生成类
@SuppressWarnings("ALL")
@Keep
public final class SettingApiRouterApiGenerated implements SettingApi {
    @Override
    public void toMineInfoActivity(Context context) {
        // The host and path literals must stay equal to the annotations on SettingApi, or the call
        // no longer reaches the page registered under that path.
        Router.with(context)
                .host("setting")
                .path("mineInfo")
                .navigate();
    }

    @Override
    public void toSettingActivity(Context context) {
        Router.with(context)
                .host("setting")
                .path("setting")
                .navigate();
    }
}
