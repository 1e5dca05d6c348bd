/*
 * Registers one route, callhousekeeper/myhouse_keeper, in the inherited route map. It points at a
 * single activity and names three interceptors for that route.
 */
package com.xiaojinzi.component.impl;

import androidx.annotation.Keep;

import com.xiaojinzi.component.bean.RouterBean;

@Keep
public final class CallhousekeeperRouterGenerated extends ModuleRouterImpl {
    @Override
    public void initMap() {
        super.initMap();
        RouterBean bean;
        bean = new RouterBean();
        bean.setDesc("");
        bean.setTargetClass(com.taldabex.component.callhousekeeper.activity.MyHouseKeeperActivity.class);
        // Capacity 3 matches the three names added, and the list keeps them in the order
        // user.login, house.auth, call.property.
        java.util.List<String> interceptorNames = new java.util.ArrayList<>(3);
        interceptorNames.add("user.login");
        interceptorNames.add("house.auth");
        interceptorNames.add("call.property");
        bean.setInterceptorNames(interceptorNames);
        routerBeanMap.put("callhousekeeper/myhouse_keeper",bean);
    }

    @Override
    public String getHost() {
        // Matches the prefix of the only key put in initMap.
        return "callhousekeeper";
    }
}
