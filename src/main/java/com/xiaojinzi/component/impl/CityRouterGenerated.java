/*
 * Registers the single route city/project_page in the inherited route map, with no interceptor
 * list, and reports city as this module's host.
 */
package com.xiaojinzi.component.impl;

import androidx.annotation.Keep;

import com.xiaojinzi.component.bean.RouterBean;

@Keep
public final class CityRouterGenerated extends ModuleRouterImpl {
    @Override
    public void initMap() {
        super.initMap();
        RouterBean bean;
        bean = new RouterBean();
        bean.setDesc("");
        bean.setTargetClass(com.taldabex.component.city.view.activity.NewProjectListActivity.class);
        routerBeanMap.put("city/project_page",bean);
    }

    @Override
    public String getHost() {
        return "city";
    }
}
