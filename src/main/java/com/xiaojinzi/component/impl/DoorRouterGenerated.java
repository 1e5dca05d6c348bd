/*
 * Registers three door routes in the inherited route map, each with its own interceptor list.
 * normal_door_type_page needs user.login, door_page adds house.auth and door.location.permission,
 * and door_list_page adds house.auth. The getHost value door matches the prefix of all three keys.
 */
package com.xiaojinzi.component.impl;

import androidx.annotation.Keep;

import com.xiaojinzi.component.bean.RouterBean;

@Keep
public final class DoorRouterGenerated extends ModuleRouterImpl {
    @Override
    public void initMap() {
        super.initMap();
        RouterBean bean;
        bean = new RouterBean();
        bean.setDesc("");
        bean.setTargetClass(com.taldabex.component.entrdoor.view.NormalDoorTypeActivity.class);
        java.util.List<String> interceptorNames = new java.util.ArrayList<>(1);
        interceptorNames.add("user.login");
        bean.setInterceptorNames(interceptorNames);
        routerBeanMap.put("door/normal_door_type_page",bean);
        // A fresh bean for each route, because changing the previous object would also change the
        // entry already stored under door/normal_door_type_page.
        bean = new RouterBean();
        bean.setDesc("");
        bean.setTargetClass(com.taldabex.component.entrdoor.view.OpenDoorPageActivity.class);
        // A separate list for each route, so one route's interceptor names never end up in
        // another's.
        java.util.List<String> interceptorNamesb = new java.util.ArrayList<>(3);
        interceptorNamesb.add("user.login");
        interceptorNamesb.add("house.auth");
        interceptorNamesb.add("door.location.permission");
        bean.setInterceptorNames(interceptorNamesb);
        routerBeanMap.put("door/door_page",bean);
        bean = new RouterBean();
        bean.setDesc("");
        bean.setTargetClass(com.taldabex.component.entrdoor.view.DoorListActivity.class);
        java.util.List<String> interceptorNamesc = new java.util.ArrayList<>(2);
        interceptorNamesc.add("user.login");
        interceptorNamesc.add("house.auth");
        bean.setInterceptorNames(interceptorNamesc);
        routerBeanMap.put("door/door_list_page",bean);
    }

    @Override
    public String getHost() {
        return "door";
    }
}
