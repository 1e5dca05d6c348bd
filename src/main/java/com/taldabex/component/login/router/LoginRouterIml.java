/*
 * Static shortcuts that get the router's implementation of the login route interface and call its
 * login or logout navigation with the caller's context.
 */
package com.taldabex.component.login.router;

import android.content.Context;

import com.xiaojinzi.component.impl.Router;

/**   
 * @Description:    Login模块的路由接口实现
 */
public class LoginRouterIml {

    public static void gotoLoginActivity(Context activity) {
        Router.withApi(LoginApi.class).toLoginActivity(activity);
    }

    public static void gotoLogoutActivity(Context activity) {
        Router.withApi(LoginApi.class).toLogoutActivity(activity);
    }

}
