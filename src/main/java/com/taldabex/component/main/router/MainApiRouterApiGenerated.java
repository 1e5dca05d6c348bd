/*
 * Implements MainApi by building the navigation by hand: host "main" plus the splash path, sent
 * through Router from the given context.
 */
package com.taldabex.component.main.router;

import android.content.Context;

import androidx.annotation.Keep;

import com.xiaojinzi.component.impl.Router;

/**
 * 【主要是生成 MainApi 接口的实现类，方便之后统一用来管理】
 */
@Keep
@SuppressWarnings("ALL")
public final class MainApiRouterApiGenerated implements MainApi {

    @Override
    public void toSplashActivity(Context context) {
        // These literals must stay equal to the @HostAnno value and MainPathConstants.MAIN_SPLASH,
        // or this call targets a different route.
        Router.with(context).host("main").path("main_splash").navigate();
    }
}
