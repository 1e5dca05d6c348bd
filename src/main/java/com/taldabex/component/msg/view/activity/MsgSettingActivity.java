/*
 * Lets the user turn message push on or off. The switch starts from the user config cached by
 * PageHelper, and a user change sends the new value through MsgSettingPresenter.
 * requestUserConfig, a view callback, refreshes the user config through PageHelper.
 */
package com.taldabex.component.msg.view.activity;

import android.os.Bundle;
import android.widget.Switch;

import com.taldabex.component.basemodule.activity.component.mvp.BaseMvpComponentActivity;
import com.taldabex.component.basemodule.bean.UserConfigBean;
import com.taldabex.component.msg.R;
import com.taldabex.component.msg.global.PageHelper;
import com.taldabex.component.msg.mvpview.MsgSettingView;
import com.taldabex.component.msg.presenter.MsgSettingPresenter;

/**
 * 消息设置：是否接收消息推送，开关取自用户配置
 */
public class MsgSettingActivity extends BaseMvpComponentActivity<MsgSettingView, MsgSettingPresenter> implements MsgSettingView {

    public Switch mSwAcceptPush;

    @Override
    public MsgSettingPresenter initPresenter() {
        return new MsgSettingPresenter();
    }

    @Override
    public String getTitleText() {
        return getString(R.string.qd_msg_setting_title);
    }

    @Override
    public int getQdContentView() {
        return R.layout.qd_msg_ac_setting;
    }

    @Override
    public void onQdCreated(Bundle savedInstanceState) {

    }

    @Override
    public void initView() {
        mSwAcceptPush = findViewById(R.id.sw_msg_accept_push);
        UserConfigBean userConfig = PageHelper.getUserConfig();
        // With no cached config the switch shows on; otherwise it is on only when getAcceptPush()
        // is 1, so a value of 0 shows off.
        mSwAcceptPush.setChecked(userConfig == null || userConfig.getAcceptPush() == 1);
    }

    @Override
    public void setListener() {
        // Set after initView's setChecked, so only the user's change saves the setting.
        mSwAcceptPush.setOnCheckedChangeListener((buttonView, isChecked) -> presenter.setMsgConfig(isChecked));
    }

    @Override
    public void getData() {

    }

    @Override
    public void requestUserConfig() {
        PageHelper.requestUserConfig();
    }
}
