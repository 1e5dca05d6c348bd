/*
 * Handles taps on system notifications through the Umeng click activity. onMessage receives the
 * raw message JSON in the "body" extra, wraps it in a UMessage, and forwards its custom field to
 * ClickPushDeal.gotoPushActivity, which chooses the next screen. The activity finishes after every
 * message, whether or not parsing succeeded.
 */
package com.taldabex.component.main.func.push;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.taldabex.component.basemodule.R;
import com.taldabex.component.main.global.ClickPushDeal;
import com.umeng.message.UmengNotifyClickActivity;
import com.umeng.message.entity.UMessage;

import com.blankj.utilcode.util.LogUtils;

import org.json.JSONObject;

public class UMPushMsgHandlerActivity extends UmengNotifyClickActivity{

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qd_base_ac_push_parser);
    }

    @Override
    public void onMessage(Intent intent) {
        super.onMessage(intent);
        String body = intent.getStringExtra("body");
        LogUtils.dTag("push", body);
        // An empty body skips parsing, and a JSON error is caught and printed; in both cases no
        // page is opened, and finish below still runs.
        if(!TextUtils.isEmpty(body)){
            try {
                UMessage msg = new UMessage(new JSONObject(body));
                LogUtils.d("push", "系统通知点击");
                ClickPushDeal.gotoPushActivity(this, msg.custom);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        finish();
    }
}
