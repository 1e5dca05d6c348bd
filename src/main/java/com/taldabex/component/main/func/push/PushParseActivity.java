/*
 * Relay screen that ClickPushDeal starts while the app process is running. It reads the push JSON
 * from the "data" extra and passes it to ClickPushDeal.dealPushData, which opens the target page.
 * It then closes itself after a short delay. initView depends on the msg field that onQdCreated
 * sets from the intent.
 */
package com.taldabex.component.main.func.push;

import android.content.Intent;
import android.os.Bundle;

import com.taldabex.component.basemodule.activity.component.mvp.BaseMvpComponentActivity;
import com.taldabex.component.basemodule.activity.component.mvp.BaseMvpPresent;
import com.taldabex.component.basemodule.utils.HandleHelper;
import com.taldabex.component.main.R;
import com.taldabex.component.main.global.ClickPushDeal;

/**
 * Describe:用于解析umeng推送消息的中转Activity上
 */
public class PushParseActivity extends BaseMvpComponentActivity{
    public String msg;

    @Override
    public int getQdContentView() {
        return R.layout.qd_main_push_parser;
    }

    @Override
    public String getTitleText() {
        return null;
    }

    @Override
    public void onQdCreated(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // Null when the extra is absent; dealPushData treats null or empty as nothing to do, so
        // only the delayed finish takes effect.
        msg = intent.getStringExtra("data");
    }

    @Override
    public BaseMvpPresent initPresenter() {
        return null;
    }

    @Override
    public void getData() {
    }

    @Override
    public void initView() {
        ClickPushDeal.dealPushData(mContext, msg);
        // Finishing is posted 500 ms later instead of running at once, so this screen stays up
        // briefly after the navigation call has been made.
        HandleHelper.postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 500);
    }

    @Override
    public void setListener() {
    }



}
