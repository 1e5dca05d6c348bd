/*
 * Runs the phone-number login screen, offering verification-code login and WeChat login. Typing in
 * the two fields updates two flags that enable the login button, and the phone field reformats
 * itself into 3-4-4 groups as the user types. The get-code and login actions check the phone
 * number and then call the presenter, which reports back through the get-code, code-login and
 * WeChat-login success and failure callbacks. WeChat login sends an authorization request to the
 * WeChat app, then continues when a WeChatCodeEvent arrives on the event bus. A successful login
 * stores the user info, marks the app logged in, posts a success event and closes the page.
 */
package com.taldabex.component.login.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.gyf.immersionbar.ImmersionBar;
import com.taldabex.baselib.bus.event.base.MsgEvent;
import com.taldabex.baselib.http.exception.ApiException;
import com.taldabex.component.basemodule.activity.component.mvp.BaseMvpComponentActivity;
import com.taldabex.component.basemodule.base.BaseDataConfig;
import com.taldabex.component.basemodule.bus.EventBusUtils;
import com.taldabex.component.basemodule.userinfo.bean.UserInfoBean;
import com.taldabex.component.basemodule.userinfo.manager.UserInfoUtil;
import com.taldabex.component.basemodule.utils.PhoneUtil;
import com.taldabex.component.basemodule.utils.SkinUtils;
import com.taldabex.component.login.R;
import com.taldabex.component.login.contract.LoginContract;
import com.taldabex.component.login.event.WeChatCodeEvent;
import com.taldabex.component.login.presenter.LoginPresenterImpl;
import com.taldabex.component.login.util.LoginPageHelper;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.xiaojinzi.component.anno.RouterAnno;

import com.blankj.utilcode.util.ResourceUtils;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;

/**
 * 登录页面
 */
@RouterAnno(path = "login")
public class LoginActivity extends BaseMvpComponentActivity<LoginContract.IView, LoginContract.IPresenter>
        implements LoginContract.IView {

    /**
     * Sent as the state of the WeChat authorization request.
     */
    public static final String STATE_WX_LOGIN = "STATE_WX_LOGIN";

    public static final String TAG = LoginActivity.class.getSimpleName();

    public IWXAPI api;

    public ImageView qdLoginIvBg;

    public EditText qdLoginEtPhone;

    public EditText qdLoginEtVcode;

    public TextView qdLoginTvGetVcode;

    public Button qdLoginBtnLogin;

    public ImageView qdLoginIvWx;

    public TextView qdLoginTvDescAgreement;

    /**
     * Set on every edit of the phone field; the login button is enabled only while this flag and
     * isInputVCode are both true.
     */
    public boolean isInputPhone = false;

    public boolean isInputVCode = false;

    /**
     * Kept in a field so onDestroy can cancel a countdown that is still running.
     */
    public CountDownTimer countDownTimer;

    public ImageView qdLoginIvBack;

    public TextView tvTitleDesc;

    public ImageView qdLoginIvPhoneClear;

    public ImageView qdLoginIvVCodeClear;

    public ImageView ivLoginCenterIcon;

    @Override
    public void onQdCreated(Bundle savedInstanceState) {
        // The app is registered with the configured WeChat app id here, before wxLogin can send
        // any request through api.
        api = WXAPIFactory.createWXAPI(mContext, BaseDataConfig.getWXAppId(), true);
        api.registerApp(BaseDataConfig.getWXAppId());
        setIsWhiteStatusBar(false);
    }

    @Override
    public void getData() {

    }

    @Override
    public String getTitleText() {
        return null;
    }

    @Override
    public int getQdContentView() {
        return R.layout.qd_login_activity_login;
    }

    @Override
    public LoginContract.IPresenter initPresenter() {
        return new LoginPresenterImpl();
    }

    @Override
    public void initView() {
        hideHeadView();
        qdLoginIvBg = (ImageView) findViewById(R.id.qd_login_login_iv_bg);
        ivLoginCenterIcon = (ImageView) findViewById(R.id.iv_login_icon);
        tvTitleDesc = (TextView) findViewById(R.id.tv_title_desc);
        qdLoginIvBack = (ImageView) findViewById(R.id.qd_login_iv_login_back);
        qdLoginEtPhone = (EditText) findViewById(R.id.qd_login_et_phone);
        qdLoginIvPhoneClear = (ImageView) findViewById(R.id.qd_login_iv_phone_clear);
        qdLoginEtVcode = (EditText) findViewById(R.id.qd_login_et_vcode);
        qdLoginIvVCodeClear = (ImageView) findViewById(R.id.qd_login_iv_vcode_clear);
        qdLoginTvGetVcode = (TextView) findViewById(R.id.qd_login_tv_get_vcode);
        qdLoginBtnLogin = (Button) findViewById(R.id.qd_login_btn_login);
        qdLoginIvWx = (ImageView) findViewById(R.id.qd_login_iv_wx);
        qdLoginTvDescAgreement = (TextView) findViewById(R.id.qd_login_tv_desc_agreement);
        SkinUtils.setImageColorWithBackground(qdLoginIvBg);
        //设置登录logo
        ivLoginCenterIcon.setBackgroundResource(ResourceUtils.getDrawableIdByName(BaseDataConfig.getAppConfig().getQd_login_center_icon()));
        //设置小区名称
        String propertyName = BaseDataConfig.getAppConfig().getQd_property_name();
        String descText = getString(R.string.qd_login_property_name);
        tvTitleDesc.setText(propertyName + descText);

        initImmersionBar();

    }

    public void initImmersionBar() {
        ImmersionBar.with(this).init();
    }

    @Override
    public void setListener() {
        qdLoginIvBack.setOnClickListener(
                v -> {
                    hideSoftInputKeyboard(mContext);
                    finish();
                }
        );

        qdLoginEtPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //格式化手机号
                formatPhone(s, start, before, count);

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only non-emptiness is checked here; the phone number itself is validated when
                // the user asks for a code or logs in.
                isInputPhone = s.length() > 0;
                qdLoginBtnLogin.setEnabled(isInputPhone && isInputVCode);

                if (isInputPhone) {
                    qdLoginIvPhoneClear.setVisibility(View.VISIBLE);
                } else {
                    qdLoginIvPhoneClear.setVisibility(View.GONE);
                }
            }
        });

        qdLoginEtVcode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                isInputVCode = s.length() > 0;
                qdLoginBtnLogin.setEnabled(isInputPhone && isInputVCode);

                if (isInputVCode) {
                    qdLoginIvVCodeClear.setVisibility(View.VISIBLE);
                } else {
                    qdLoginIvVCodeClear.setVisibility(View.GONE);
                }
            }
        });

        qdLoginIvPhoneClear.setOnClickListener(
                v -> {
                    // Clearing the text fires afterTextChanged, which resets isInputPhone,
                    // disables the login button and hides this clear icon.
                    qdLoginEtPhone.setText("");
                }
        );

        qdLoginIvVCodeClear.setOnClickListener(
                v -> {
                    qdLoginEtVcode.setText("");
                }
        );

        qdLoginTvGetVcode.setOnClickListener(
                v -> {
                    alertFrequentClick();
                }
        );

        qdLoginBtnLogin.setOnClickListener(
                v -> {
                    loginWithVCode();
                }
        );

        qdLoginIvWx.setOnClickListener(
                v -> {
                    wxLogin();
                }
        );

        qdLoginTvDescAgreement.setOnClickListener(
                v -> {
                    LoginPageHelper.start2WebViewActivity(mContext, BaseDataConfig.getAppConfig().getQd_login_protocol_url());
                }
        );


    }

    
    /**
     * An activity result with this request code and RESULT_OK closes the login page.
     */
    public static final int CODE_BIND_PHONE_SUCCESS = 1000;

    /**
     * False for 2 seconds after each accepted tap on the get-code text, so repeated taps in that
     * window are only logged.
     */
    public boolean canGetCode = true;

    /**
     * 通过微信登录
     */
    private void wxLogin() {
        boolean isInstalledWX = api.isWXAppInstalled();
        if (isInstalledWX) {
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = STATE_WX_LOGIN;
            api.sendReq(req);
        } else {
            showToast("没有安装微信，请先安装");
        }
    }

    /**
     * 防止狂点获取验证码
     */
    private void alertFrequentClick() {
        // A new single-thread scheduler is made on every tap.
        ScheduledExecutorService scheduledService = Executors.newSingleThreadScheduledExecutor();
        if (!canGetCode) {
            Log.d(TAG, "您点击太过频繁，请稍后重试");
        } else {
            getVCode();
            // The flag is cleared even when getVCode stops at a bad phone number, so any tap
            // starts the 2-second wait.
            canGetCode = false;
            scheduledService.schedule(() -> canGetCode = true, 2000, TimeUnit.MILLISECONDS);
        }
        // shutdown lets an already scheduled delayed task run by default, so the reset still
        // happens and the thread ends afterwards.
        scheduledService.shutdown();
    }

    /**
     * 格式化手机号
     */
    private void formatPhone(CharSequence charSequence, int start, int before, int count) {
        if (charSequence == null || charSequence.length() == 0) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < charSequence.length(); i++) {
            // Spaces at indexes 3 and 8 are kept as the group separators; spaces anywhere else are
            // dropped.
            if (i != 3 && i != 8 && charSequence.charAt(i) == ' ') {
                continue;
            } else {
                sb.append(charSequence.charAt(i));
                // When the builder reaches length 4 or 9 with a digit at the end, a space is
                // inserted before that digit, which pushes the digit to index 4 or 9.
                if ((sb.length() == 4 || sb.length() == 9) && sb.charAt(sb.length() - 1) != ' ') {
                    sb.insert(sb.length() - 1, ' ');
                }
            }
        }
        // When the text is already formatted, nothing is set, so the edit that setText triggers
        // passes through without setting the text again.
        if (!sb.toString().equals(charSequence.toString())) {
            int index = start + 1;
            // The cursor is moved past an added separator when typing (before is 0) and back over
            // it when deleting. A plain one-character deletion leaves the cursor at start.
            if (start < sb.length() && sb.charAt(start) == ' ') {
                if (before == 0) {
                    index++;
                } else {
                    index--;
                }
            } else {
                if (before == 1) {
                    index--;
                }
            }
            qdLoginEtPhone.setText(sb.toString());
            // The cursor position is capped at the text length because index can run past the end
            // after deletions.
            qdLoginEtPhone.setSelection(Math.min(index, sb.length()));
        }

    }

    /**
     * Returns the phone number without the display spaces, for example "138 1234 5678" becomes
     * "13812345678". An empty field gives "".
     */
    public String getInputPhone() {
        if (qdLoginEtPhone.getText() != null && !TextUtils.isEmpty(qdLoginEtPhone.getText().toString())) {
            return getRealPhone(qdLoginEtPhone.getText().toString().trim());
        }
        return "";
    }

    /**
     * 去除空格
     */
    private String getRealPhone(String spacePhone) {
        if (TextUtils.isEmpty(spacePhone)) {
            return spacePhone;
        }
        return spacePhone.replace(" ", "");
    }

    public String getInputVcode() {
        if (qdLoginEtVcode.getText() != null && !TextUtils.isEmpty(qdLoginEtVcode.getText().toString())) {
            return qdLoginEtVcode.getText().toString().trim();
        }
        return "";
    }

    private void startCountDown() {
        // Counts down 60 seconds with a tick every 500 ms. The get-code text shows the remaining
        // whole seconds and stays disabled until the count reaches 0 or the timer finishes.
        countDownTimer = new CountDownTimer(60 * 1000, 500) {
            public long seconds = -1;

            @Override
            public void onTick(long millisUntilFinished) {
                qdLoginTvGetVcode.setEnabled(false);
                // Integer division, so 59,600 ms remaining shows as "59s".
                seconds = millisUntilFinished / 1000;
                if (seconds == 0) {
                    qdLoginTvGetVcode.setEnabled(true);
                    qdLoginTvGetVcode.setText(getString(R.string.qd_login_get_vcode));
                } else {
                    qdLoginTvGetVcode.setText(String.format("%ds", seconds));
                }
            }

            @Override
            public void onFinish() {
                qdLoginTvGetVcode.setEnabled(true);
                qdLoginTvGetVcode.setText(getString(R.string.qd_login_get_vcode));
            }
        };
        countDownTimer.start();
    }

    private void getVCode() {
        // A bad phone number is stopped here with a hint toast, and the presenter is never called.
        String phone = getInputPhone();
        if (!PhoneUtil.isMobile(phone)) {
            showToast(getString(R.string.qd_login_right_phone_hint));
            return;
        }
        presenter.getVCode(phone);
    }

    @Override
    public void getVCodeSuccess(String result) {
        startCountDown();
    }

    @Override
    public void getVCodeFailure(ApiException e) {
        if (e != null) {
            showToast(e.getMessage());
        }
    }

    private void loginWithVCode() {
        String phone = getInputPhone();
        if (!PhoneUtil.isMobile(phone)) {
            showToast(getString(R.string.qd_login_right_phone_hint));
            return;
        }
        // The code is passed on as typed; an empty code is only prevented by the disabled login
        // button.
        String vcode = getInputVcode();
        presenter.loginWithVCode(phone, vcode);
    }

    @Override
    public void loginWithVCodeSuccess(UserInfoBean userInfoBean) {
        // Login data is stored before the null check, but the page closes only when a bean was
        // returned.
        loginSuccess(userInfoBean);
        if (userInfoBean != null) {
            //判断是否是新用户
            String isNewUser = userInfoBean.getIsNewUser();
            // Only the value "1" counts as a new user; it opens the nickname page before this page
            // closes.
            if ("1".equals(isNewUser)) {
                //前往新手儿昵称页面
                LoginPageHelper.start2AddNickNameActivity(mContext);
            }
            finish();
        }
    }

    @Override
    public void loginWithVCodeFailure(ApiException e) {
        if (e != null) {
            showToast(e.getMessage());
        }
    }

    @Override
    public void loginWithWXSuccess(UserInfoBean userInfoBean) {
        if (userInfoBean == null) {
            showToast("微信登录数据错误，请重试");
            return;
        }
        //判断是否有绑定手机号码
        String userPhone = userInfoBean.getMobile();
        // An account with no mobile number opens the bind-phone page, with the account token. The
        // login is not stored yet and this page stays open.
        if (TextUtils.isEmpty(userPhone)) {
            LoginPageHelper.start2BingPhoneActivity(mContext, userInfoBean.getToken());
        } else {
            loginSuccess(userInfoBean);
            finish();
        }
    }

    @Override
    public void loginWithWXFailure(ApiException e) {
        if (e != null) {
            showToast(e.getMessage());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for CODE_BIND_PHONE_SUCCESS are handled here, and the page closes only when
        // the result is RESULT_OK.
        if (requestCode == CODE_BIND_PHONE_SUCCESS) {
            if (resultCode == RESULT_OK) {
                finish();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here lets weChatLoginCode receive the WeChat authorization result.
        EventBusUtils.register(this);
    }

    @Override
    public void onDestroy() {
        // Cancelling the timer stops onTick from updating the get-code text after the page is
        // gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
        EventBusUtils.unRegister(this);
    }

    @Subscribe
    public void weChatLoginCode(WeChatCodeEvent weChatCodeEvent) {
        if (weChatCodeEvent != null) {
            int status = weChatCodeEvent.getStatus();
            // Status 0 carries the authorization code and continues the login. Statuses 1 to 4
            // only show the event's message, and any other status is ignored.
            switch (status) {
                case 1:
                    showWXAuthErrMsg(weChatCodeEvent.getErrMsg());
                    break;
                case 2:
                    showWXAuthErrMsg(weChatCodeEvent.getErrMsg());
                    break;
                case 3:
                    showWXAuthErrMsg(weChatCodeEvent.getErrMsg());
                    break;
                case 4:
                    showWXAuthErrMsg(weChatCodeEvent.getErrMsg());
                    break;
                case 0:
                    doWxLogin(weChatCodeEvent.getCode());
                    break;
            }
        }
    }

    private void showWXAuthErrMsg(String errMsg) {
        if (!TextUtils.isEmpty(errMsg)) {
            showToast(errMsg);
        }
    }

    /**
     * 使用微信登录
     */
    private void doWxLogin(String code) {
        presenter.loginWithWX(code);
    }

    public void hideSoftInputKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = activity.getCurrentFocus();
        // The keyboard is hidden only when a view has focus, that view has a window token and the
        // input method is active.
        if (view != null) {
            IBinder binder = view.getWindowToken();
            if (binder != null) {
                if (imm.isActive()) {
                    imm.hideSoftInputFromWindow(binder, 0);
                }
            }
        }
    }


    /**
     * Stores the bean first, then reads the token from the same UserInfoUtil instance, so
     * doLoginIn is called after the user info is updated. It then posts a "code_login_success"
     * MsgEvent.
     */
    private void loginSuccess(UserInfoBean userInfoBean) {
        UserInfoUtil.instance().updateUserInfoBean(userInfoBean);
        BaseDataConfig.doLoginIn(UserInfoUtil.instance().getUserToken());
        EventBusUtils.post(new MsgEvent<>(1, "code_login_success"));
    }

}
