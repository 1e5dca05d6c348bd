/*
 * Routes a tapped push message to its target page whether or not the app process is alive.
 * gotoPushActivity sends the raw JSON to PushParseActivity when the process is running, or
 * otherwise to SplashActivity with a "from" marker. PushParseActivity then calls dealPushData,
 * which parses the JSON into PushData, reports messageBox pushes as read, and passes the nested
 * SkipBean to SkipModelManager.
 */
package com.taldabex.component.main.global;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.taldabex.component.basemodule.utils.AppUtils;
import com.taldabex.component.main.business.guide.view.activity.SplashActivity;
import com.taldabex.component.main.func.push.PushData;
import com.taldabex.component.main.func.push.PushParseActivity;
import com.taldabex.component.main.func.skipmodel.SkipModelManager;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.LogUtils;

/**
 * 点击推送消息处理原因：
 * 应用可能在前台、后台、未运行。
 */
public class ClickPushDeal {
    public static void dealPushData(Context context, String msg) {
        if (!StringUtils.isEmpty(msg)) {
            // The expected shape is {channel, skip}. If the payload has no skip object, the
            // SkipBean is null and SkipModelManager ignores it.
            PushData jsonStr = GsonUtils.fromJson(msg, PushData.class);
            LogUtils.dTag("push", "服务端msg值：", msg);
            // Only the messageBox channel triggers the read report, which runs before navigation
            // and uses skip.paramId as the message id.
            if (!StringUtils.isEmpty(jsonStr.getChannel()) && jsonStr.getChannel().equals("messageBox")) {
                //设置通知已读接口，用于展示,不影响跳转逻辑
                NetUtils.setPushAlreadyRead(jsonStr.getSkip().getParamId());
            }

            SkipModelManager.getInstance().toSkipPage(context, jsonStr.getSkip());
        }

    }

    public static void gotoPushActivity(Context context, String msg) {
        // AppUtils.isRunning decides the route. A cold start goes through the splash screen, which
        // receives the same "data" extra plus the "push" marker.
        if (AppUtils.isRunning(context, context.getPackageName())) {
            LogUtils.d("push", "进程存在走MainActivity");
            Intent mIntent = new Intent();
            mIntent.setComponent(new ComponentName(context,
                    PushParseActivity.class.getName()));
            // FLAG_ACTIVITY_NEW_TASK lets the start succeed when context is not an activity.
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mIntent.putExtra("data", msg);
            context.startActivity(mIntent);
        } else {
            LogUtils.d("push", "系统通知走splash");
            Intent mIntent = new Intent();
            mIntent.setComponent(new ComponentName(
                    context, SplashActivity.class.getName()));
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mIntent.putExtra("from", "push");
            mIntent.putExtra("data", msg);
            context.startActivity(mIntent);
        }
    }
}
