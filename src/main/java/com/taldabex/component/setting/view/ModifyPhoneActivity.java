/*
 * Lets the user replace the account's phone number. It shows the current number, requests a
 * verification code for a typed number, then sends the number and code to the presenter. Code
 * requests pass through a 2-second tap throttle held in canGetCode, and a successful request
 * starts a 60-second countdown on the get-code label. After a successful update, the mobile number
 * from the response is written back to the cached user info and the screen closes. Failures only
 * show the exception's message.
 */
package com.taldabex.component.setting.view;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.widget.EditText;
import android.widget.TextView;

import com.taldabex.baselib.http.exception.ApiException;
import com.taldabex.component.basemodule.activity.BasePermissionActivity;
import com.taldabex.component.basemodule.activity.component.mvp.BaseMvpComponentActivity;
import com.taldabex.component.basemodule.userinfo.bean.UserInfoBean;
import com.taldabex.component.basemodule.userinfo.manager.UserInfoUtil;
import com.taldabex.component.basemodule.utils.PhoneUtil;
import com.taldabex.component.setting.R;
import com.taldabex.component.setting.contract.ModifyPhoneContract;
import com.taldabex.component.setting.presenter.ModifyPhonePresenterImpl;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * 修改手机号
 */
public class ModifyPhoneActivity extends BaseMvpComponentActivity<ModifyPhoneContract.IView, ModifyPhoneContract.IPresenter>  implements ModifyPhoneContract.IView{

    public TextView mTvNowPhone;
    public EditText mQdLoginEtPhone;
    public TextView mTvGetVCode;
    public EditText mEtVCode;
    public TextView mConfirmBtn;
    public CountDownTimer countDownTimer;

    //是否可以点击获取验证码
    public boolean canGetCode = true;

    @Override
    public void getData() {
        String phone = UserInfoUtil.instance().getPhone();
        mTvNowPhone.setText(phone);
    }

    @Override
    public void getVCodeSuccess(String data) {
        startCountDown();
    }

    @Override
    public void getVCodeFailure(ApiException exception) {
        if(exception != null){
            showToast(exception.getMessage());
        }
    }

    @Override
    public void updateUserPhoneSuccess(UserInfoBean bean) {
        // The cached phone is taken from the server response's mobile field, not from the typed
        // input.
        UserInfoUtil.instance().updatePhone(bean.getMobile());
        this.finish();
    }

    @Override
    public void updateUserPhoneFailure(ApiException exception) {
        if(exception != null){
            showToast(exception.getMessage());
        }
    }

    @Override
    public int getQdContentView() {
        return R.layout.qd_setting_activity_modify_phone;
    }

    @Override
    public void onQdCreated(Bundle savedInstanceState) {

    }

    @Override
    public void initView() {
        mTvNowPhone = (TextView) findViewById(R.id.tv_now_phone);
        mQdLoginEtPhone = (EditText) findViewById(R.id.qd_login_et_phone);
        mTvGetVCode = (TextView) findViewById(R.id.tv_get_vCode);
        mEtVCode = (EditText) findViewById(R.id.et_vCode);
        mConfirmBtn = (TextView) findViewById(R.id.confirm_btn);
    }

    @Override
    public void setListener() {
        mConfirmBtn.setOnClickListener(v->onConfirmBtnClick());
        mTvGetVCode.setOnClickListener(v -> alertFrequentClick());
    }


    /**
     * Each tap creates a new single-thread scheduler, and the flag reset runs on that background
     * thread. canGetCode is cleared after getVCode returns whether or not the number passed
     * validation, so an invalid number also blocks taps for 2 seconds.
     */
    private void alertFrequentClick() {
        ScheduledExecutorService singleExecutor = Executors.newSingleThreadScheduledExecutor();
        if (!canGetCode) {
            Log.d(BasePermissionActivity.TAG, "您点击太过频繁，请稍后重试");
        } else {
            getVCode();
            canGetCode = false;
            //启动一次性定时任务
            singleExecutor.schedule(() -> {
                canGetCode = true;
            }, 2000, TimeUnit.MILLISECONDS);
        }
    }

    @Override
    public String getTitleText() {
        return getResources().getString(R.string.qd_setting_string_modify_phone);
    }

    @Override
    public ModifyPhoneContract.IPresenter initPresenter() {
        return new ModifyPhonePresenterImpl();
    }

    /**
     * Removes every space, so "138 1234 5678" becomes "13812345678". Null or empty input is
     * returned unchanged.
     */
    private String getRealPhone(String phone){
        if(TextUtils.isEmpty(phone)){
            return phone;
        }
        return phone.replace(" ","");
    }


    /**
     * Checks the number with PhoneUtil.isMobile before any request. The presenter reports back
     * through getVCodeSuccess or getVCodeFailure.
     */
    private void getVCode(){
        String inputPhone = getInputPhone();
        if(!PhoneUtil.isMobile(inputPhone)){
            showToast(getString(R.string.qd_setting_right_phone_hint));
            return;
        }
        presenter.getVCode(inputPhone);
    }

    private void startCountDown() {
         // Ticks every 500 ms for 60 s. Integer division gives whole seconds left, so 59,400 ms
         // shows "59s". When less than 1000 ms remains, seconds is 0 and the label is re-enabled
         // before onFinish runs. Every other tick disables the label again, so it cannot be tapped
         // during the countdown.
         countDownTimer = new CountDownTimer(60*1000,500) {
            long seconds = -1;
            @Override
            public void onTick(long millisUntilFinished) {
                mTvGetVCode.setEnabled(false);
                seconds = millisUntilFinished / 1000;
                if (seconds == 0) {
                    mTvGetVCode.setEnabled(true);
                    mTvGetVCode.setText(getString(R.string.qd_setting_get_vcode));
                } else {
                    mTvGetVCode.setText(String.format("%ds", seconds));
                }
            }
            @Override
            public void onFinish() {
                mTvGetVCode.setEnabled(true);
                mTvGetVCode.setText(getString(R.string.qd_setting_get_vcode));
            }
        };
       countDownTimer.start();
    }

    /**
     * Validates the number first and then the code, stopping with a toast at the first failure.
     * Both values then go to presenter.updateUserPhone.
     */
    private void onConfirmBtnClick(){
        String inputPhone = getInputPhone();
        if(!PhoneUtil.isMobile(inputPhone)){
            showToast(getString(R.string.qd_setting_right_phone_hint));
            return;
        }
        String vCode = getInputVcode();
        if(TextUtils.isEmpty(vCode)){
            showToast(getString(R.string.qd_setting_string_vcode));
            return;
        }

        presenter.updateUserPhone(inputPhone,vCode);
    }



    /**
     * Returns "" for null or empty text. Otherwise it returns the text trimmed, with inner spaces
     * removed through getRealPhone.
     */
    public String getInputPhone() {
        if(mQdLoginEtPhone.getText() != null && !TextUtils.isEmpty(mQdLoginEtPhone.getText().toString())){
            return getRealPhone(mQdLoginEtPhone.getText().toString().trim());
        }
        return "";
    }

    public String getInputVcode() {
        if(mEtVCode.getText() != null && !TextUtils.isEmpty(mEtVCode.getText().toString())){
            return mEtVCode.getText().toString().trim();
        }
        return "";
    }

    @Override
    public void onDestroy() {
        // Cancelling stops ticks that would otherwise keep updating the label after the activity
        // is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }
}
