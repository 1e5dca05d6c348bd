/*
 * Static helpers that open the msg module's pages through the router by host "msg" and a path. The
 * detail call passes the message id under the key "msgId", which MsgDetailActivity reads.
 */
package com.taldabex.component.msg.route;

import android.content.Context;

import com.xiaojinzi.component.impl.Router;

/**
 * 路由调用类 跳转到消息页面
 */
public class MsgRouteIml {

    public static void gotoMsgCenterActivity(Context context) {
        Router.with(context)
                .host("msg")
                .path("msg_center_page")
                .navigate();
    }

    public static void gotoMsgDetailActivity(Context context, String msgId) {
        Router.with(context)
                .host("msg")
                .path("msg_detail_page")
                .putString("msgId", msgId)
                .navigate();
    }
}
