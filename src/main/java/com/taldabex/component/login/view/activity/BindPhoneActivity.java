/*
 * Screen that binds a phone number to an account with an SMS code, using the user token passed in
 * the intent. The phone box reformats itself into 3-4-4 groups while typing, and the spaces are
 * stripped again before any request. Getting a code validates the number, asks the presenter, and
 * on success starts a 60-second countdown on the code button. A successful bind saves the returned
 * user info, runs the login configuration step, posts a login event and returns RESULT_OK to the
 * caller.
 */
package com.taldabex.component.login.view.activity;

import android.app.Activity;
import android.content.Context;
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

import com.taldabex.baselib.bus.event.base.MsgEvent;
import com.taldabex.baselib.http.exception.ApiException;
import com.taldabex.component.basemodule.activity.component.mvp.BaseMvpComponentActivity;
import com.taldabex.component.basemodule.base.BaseDataConfig;
import com.taldabex.component.basemodule.bus.EventBusUtils;
import com.taldabex.component.basemodule.userinfo.bean.UserInfoBean;
import com.taldabex.component.basemodule.userinfo.manager.UserInfoUtil;
import com.taldabex.component.basemodule.utils.PhoneUtil;
import com.taldabex.component.login.R;
import com.taldabex.component.login.contract.BindPhoneContract;
import com.taldabex.component.login.presenter.BindPhonePresenterImpl;
import com.taldabex.component.login.util.LoginPageHelper;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**   
 * @Description:    绑定手机号界面
 */
public class BindPhoneActivity extends BaseMvpComponentActivity<BindPhoneContract.IView, BindPhoneContract.IPresenter> implements BindPhoneContract.IView {

    public EditText etPhone;
    public ImageView ivPhoneClear;
    public EditText etVcode;
    public ImageView ivVCodeClear;
    public Button btnBindPhone;
    public TextView tvGetVcode;
    public TextView tvDescAgreement;

    /**
     * The bind button is enabled only when both input flags are true; each watcher updates its own
     * flag and then checks both.
     */
    public boolean isInputPhone = false;
    public boolean isInputVCode = false;
    /**
     * Set false after each accepted tap and restored two seconds later, so rapid repeated taps are
     * ignored.
     */
    public boolean canGetCode = true;
    /**
     * Kept so onDestroy can cancel a running countdown.
     */
    public CountDownTimer countDownTimer;


    public static final String INTENT_USER_TOKEN = "intent_user_token";
    /**
     * Read from the intent in onQdCreated and sent with the bind request; null when the caller
     * supplied no extra.
     */
    public String token;
    public static final String TAG = BindPhoneActivity.class.getSimpleName();


    @Override
    public String getTitleText() {
        return getResources().getString(R.string.qd_login_string_bind_phone);
    }

    @Override
    public int getQdContentView() {
        return R.layout.qd_login_activity_bind_phone;
    }

    @Override
    public void onQdCreated(@Nullable Bundle saveInstanceState) {
        token = getIntent().getStringExtra(INTENT_USER_TOKEN);

    }


    @Override
    public void initView() {
        TextView tvTitle = findViewById(R.id.tv_bind_phone);
        etPhone = findViewById(R.id.bind_phone_et_phone);
        ivPhoneClear = findViewById(R.id.bind_phone_iv_phone_clear);
        etVcode = findViewById(R.id.bind_phone_et_vcode);
        ivVCodeClear = findViewById(R.id.bind_phone_iv_vcode_clear);
        tvGetVcode = findViewById(R.id.bind_phone_tv_get_vcode);
        btnBindPhone = findViewById(R.id.btn_bind_phone);
        tvDescAgreement = findViewById(R.id.bind_phone_tv_desc_agreement);
        tvTitle.getPaint().setFakeBoldText(true);
    }

    @Override
    public void getData() {

    }

    @Override
    public void setListener() {

        // 返回
        getLeftBtn().setOnClickListener(v -> {
            hideSoftInputKeyboard(mContext);
            finish();
        });

        // 手机号输入框监听
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reformatting runs here. Its setText calls this watcher again, and that second
                // pass stops because the text already matches its formatted form.
                formatPhone(s, start, before, count);
            }

            @Override
            public void afterTextChanged(Editable s) {
                isInputPhone = s.length() > 0;
                btnBindPhone.setEnabled(isInputPhone && isInputVCode);
                if (isInputPhone) {
                    ivPhoneClear.setVisibility(View.VISIBLE);
                } else {
                    ivPhoneClear.setVisibility(View.GONE);
                }
            }
        });

        // 验证码输入框监听
        etVcode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                isInputVCode = s.length() > 0;
                btnBindPhone.setEnabled(isInputPhone && isInputVCode);
                if (isInputVCode) {
                    ivVCodeClear.setVisibility(View.VISIBLE);
                } else {
                    ivVCodeClear.setVisibility(View.GONE);
                }

            }
        });

        //清除手机号
        ivPhoneClear.setOnClickListener(v -> {
            etPhone.setText("");
        });

        // 清除验证码
        ivVCodeClear.setOnClickListener(v -> {
            etVcode.setText("");
        });

        // 发送验证码
        tvGetVcode.setOnClickListener(v -> {
            alertFrequentClick();
        });

        // 绑定手机号
        btnBindPhone.setOnClickListener(v -> {
            loginWithVCode();
        });

        // 查看协议按钮
        tvDescAgreement.setOnClickListener(v -> {
            LoginPageHelper.start2WebViewActivity(mContext, BaseDataConfig.getAppConfig().getQd_login_protocol_url());
        });


    }

    @Override
    public BindPhoneContract.IPresenter initPresenter() {
        return new BindPhonePresenterImpl();
    }


    @Override
    public void getVCodeSuccess(String str) {
        // The countdown starts only after the presenter reports that the code was sent.
        startCountDown();
    }

    @Override
    public void getVCodeFailure(ApiException e) {
        if (e != null) {
            showToast(e.getMessage());
        }
    }

    @Override
    public void bindPhoneSuccess(UserInfoBean response) {
        loginSuccess(response);
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void bindPhoneFailure(ApiException e) {
        if (e != null) {
            showToast(e.getMessage());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // Cancelling stops later ticks from touching the code button after the screen is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }


    //格式化手机号（3-4-4 分隔）
    private void formatPhone(CharSequence phone, int start, int before, int count) {
        if (phone == null || phone.length() == 0)
            return;

        // The text is rebuilt from scratch. Spaces are dropped except at indexes 3 and 8, and a
        // space is inserted before the 4th and 9th kept character, so 13812345678 becomes "138
        // 1234 5678".
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < phone.length(); i++) {
            if (i != 3 && i != 8 && phone.charAt(i) == ' ') {
                continue;
            } else {
                sb.append(phone.charAt(i));
                if (sb.length() == 4 || sb.length() == 9) {
                    if (sb.charAt(sb.length() - 1) != ' ') {
                        sb.insert(sb.length() - 1, ' ');
                    }
                }
            }
        }
        // The text is rewritten only when the formatting changed it, which ends the re-entry
        // through setText.
        if (!sb.toString().equals(phone.toString())) {
            // The caret normally goes right after the edited character. It moves one further when
            // typing lands on an inserted space, one back when deleting there, and one back after
            // a single-character deletion elsewhere. For example, typing the 4th digit at start 3
            // gives "138 1", with a space at 3 and before 0, so the caret goes to 5.
            int index = start + 1;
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

            etPhone.setText(sb.toString());
            // Clamped because the computed index can run past the new text's end.
            etPhone.setSelection(Math.min(index, sb.length()));
        }
    }

    /**
     * Removes every space from the formatted number; null or empty input is returned as it is.
     */
    private String getRealPhone(String phone) {
        if (TextUtils.isEmpty(phone)) return phone;
        return phone.replace(" ", "");
    }

    public String getInputPhone() {
        // Returns an empty string for an empty box, otherwise the trimmed number without spaces.
        return (etPhone.getText() == null || TextUtils.isEmpty(etPhone.getText().toString())) ? "" : getRealPhone(etPhone.getText().toString().trim());
    }


    public String getInputVcode() {
        return (etVcode.getText() == null || TextUtils.isEmpty(etVcode.getText().toString())) ? "" : etVcode.getText().toString().trim();
    }



    private void startCountDown() {

        // The countdown runs for 60 s and ticks every 500 ms. Seconds holds whole seconds left, so
        // the label reads like "59s", and a tick with under one second left already re-enables the
        // button.
        countDownTimer = new CountDownTimer(60000, 500) {

            long seconds = -1;

            @Override
            public void onTick(long time) {
                tvGetVcode.setEnabled(false);
                seconds = time / 1000;
                if (seconds == 0) {
                    tvGetVcode.setEnabled(true);
                    tvGetVcode.setText(getString(R.string.qd_login_get_vcode));
                } else {
                    tvGetVcode.setText(String.format("%ds", seconds));
                }
            }

            @Override
            public void onFinish() {
                tvGetVcode.setEnabled(true);
                tvGetVcode.setText(getString(R.string.qd_login_get_vcode));
            }
        };
        countDownTimer.start();

    }


    private void loginWithVCode() {
        //1.校验输入框的有效性
        String inputPhone = getInputPhone();
        // Only a number that passes the mobile check is sent; the code is sent as typed, after
        // trimming.
        if (!PhoneUtil.isMobile(inputPhone)) {
            showToast(getString(R.string.qd_login_right_phone_hint));
            return;
        }
        presenter.bindPhone(inputPhone, getInputVcode(), token);
    }

    private void alertFrequentClick() {
        final ScheduledExecutorService service = Executors.newSingleThreadScheduledExecutor();
        if (!canGetCode) {
            Log.d(TAG, "您点击太过频繁，请稍后重试");
            return;
        } else {
            // 请求验证码
            getVCode();
            // The flag is cleared even when getVCode rejects the number, and the scheduler sets it
            // back after 2000 ms on its own thread.
            canGetCode = false;
            service.schedule(() -> canGetCode = true, 2000, TimeUnit.MILLISECONDS);
        }

    }

    private void getVCode() {
        String inputPhone = getInputPhone();
        if (!PhoneUtil.isMobile(inputPhone)) {
            showToast(getString(R.string.qd_login_right_phone_hint));
            return;
        }
        presenter.getVCode(inputPhone);
    }

    /**
     * The user info is stored first, so the token read on the next step comes from the new data.
     * The dynamic config login call and the event with code 1 follow.
     */
    private void loginSuccess(UserInfoBean user) {
        //2.UserInfoUtils保存响应的登录信息
        UserInfoUtil.instance().updateUserInfoBean(user);
        //3.动态配置则触发用户登录成功的动态配置参数打包接口
        BaseDataConfig.doLoginIn(UserInfoUtil.instance().getUserToken());
        //4.发送登录成功事件
        EventBusUtils.post(new MsgEvent<>(1, "code_login_success"));
    }



    /**
     * 隐藏软键盘
     */
    public void hideSoftInputKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = activity.getCurrentFocus();
        // Skipped when nothing has focus or the focused view has no window token.
        if (view != null) {
            IBinder binder = view.getWindowToken();
            if (binder != null && imm.isActive()) {
                imm.hideSoftInputFromWindow(binder, InputMethodManager.RESULT_UNCHANGED_SHOWN);
            }
        }
    }

}
