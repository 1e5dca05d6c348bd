/*
 * Registers two message routes, a center page and a detail page, each mapped to its own activity
 * without interceptors, under the host msg.
 */
package com.xiaojinzi.component.impl;

import androidx.annotation.Keep;

import com.xiaojinzi.component.bean.RouterBean;

@Keep
public final class MsgRouterGenerated extends ModuleRouterImpl {
    @Override
    public void initMap() {
        super.initMap();
        RouterBean bean;
        bean = new RouterBean();
        bean.setDesc("");
        bean.setTargetClass(com.taldabex.component.msg.view.activity.MsgCenterActivity.class);
        routerBeanMap.put("msg/msg_center_page",bean);
        // A fresh bean, so the center-page entry keeps its own target class.
        bean = new RouterBean();
        bean.setDesc("");
        bean.setTargetClass(com.taldabex.component.msg.view.activity.MsgDetailActivity.class);
        routerBeanMap.put("msg/msg_detail_page",bean);
    }

    @Override
    public String getHost() {
        return "msg";
    }
}
