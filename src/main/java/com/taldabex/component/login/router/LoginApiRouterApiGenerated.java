/*
 * Implements the login route interface by building a router request with host "login" and the path
 * matching each method, then navigating from the caller's context.
 */
package com.taldabex.component.login.router;

import android.content.Context;

import androidx.annotation.Keep;

import com.xiaojinzi.component.impl.Router;

@Keep
public final class LoginApiRouterApiGenerated implements LoginApi {

    @Override
    public void toLoginActivity(Context activity) {
        Router.with(activity) 
                .host("login") 
                .path("login") 
                .navigate(); 
    }

    @Override
    public void toLogoutActivity(Context activity) {
        Router.with(activity) 
                .host("login") 
                .path("logout") 
                .navigate(); 
    }

}
