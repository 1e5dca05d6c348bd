/*
 * Registers two routes, login/logout and login/login, each mapped to its own activity with no
 * interceptor list, and reports login as the host.
 */
package com.xiaojinzi.component.impl;

import androidx.annotation.Keep;

import com.xiaojinzi.component.bean.RouterBean;

@Keep
public final class LoginRouterGenerated extends ModuleRouterImpl {
    @Override
    public void initMap() {
        super.initMap();
        RouterBean bean;
        bean = new RouterBean();
        bean.setDesc("");
        bean.setTargetClass(com.taldabex.component.login.view.activity.LogoutActivity.class);
        routerBeanMap.put("login/logout",bean);
        // A new bean, so the logout entry already in the map is left untouched.
        bean = new RouterBean();
        bean.setDesc("");
        bean.setTargetClass(com.taldabex.component.login.view.activity.LoginActivity.class);
        routerBeanMap.put("login/login",bean);
    }

    @Override
    public String getHost() {
        return "login";
    }
}
