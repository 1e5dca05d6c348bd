/*
 * Static entry point that opens the splash page through the typed MainApi interface instead of
 * hand-written host and path strings.
 */
package com.taldabex.component.main.router;

import android.content.Context;

import com.xiaojinzi.component.impl.Router;

public class MainRouterIml {

    public static void gotoSplashActivity(Context context) {

        // withApi 的好处在于 编译器会帮我们校验 MainApi 的方法，和入参类型，少写错字母的事情只会只写
        Router.withApi(MainApi.class).toSplashActivity(context);

    }

}
