/*
 * Registers one route, main/main_splash, pointing at a splash activity with no interceptors, and
 * reports main as the host that prefixes its key.
 */
package com.xiaojinzi.component.impl;

import androidx.annotation.Keep;

import com.xiaojinzi.component.bean.RouterBean;

@Keep
public final class MainRouterGenerated extends ModuleRouterImpl {
    @Override
    public void initMap() {
        super.initMap();
        RouterBean bean;
        bean = new RouterBean();
        bean.setDesc("");
        bean.setTargetClass(com.taldabex.component.main.business.guide.view.activity.SplashActivity.class);
        routerBeanMap.put("main/main_splash",bean);
    }

    @Override
    public String getHost() {
        return "main";
    }
}
