/*
 * Logs the user out as soon as the page loads its data, and shows no controls of its own. Calling
 * getData sends the logout request to the presenter. On success, the cached user info is deleted,
 * the app is marked logged out, a "code_logout_success" MsgEvent is posted and the page closes. On
 * failure, the error message is shown as a toast and the page still closes.
 */
package com.taldabex.component.login.view.activity;

import android.os.Bundle;

import com.gyf.immersionbar.ImmersionBar;
import com.taldabex.baselib.bus.event.base.MsgEvent;
import com.taldabex.baselib.http.exception.ApiException;
import com.taldabex.component.basemodule.activity.component.mvp.BaseMvpComponentActivity;
import com.taldabex.component.basemodule.base.BaseDataConfig;
import com.taldabex.component.basemodule.bus.EventBusUtils;
import com.taldabex.component.basemodule.userinfo.manager.UserInfoUtil;
import com.taldabex.component.login.R;
import com.taldabex.component.login.contract.LogoutContract;
import com.taldabex.component.login.presenter.LogoutPresenterImpl;
import com.xiaojinzi.component.anno.RouterAnno;

@RouterAnno(path = "logout")
public class LogoutActivity extends BaseMvpComponentActivity<LogoutContract.IView, LogoutContract.IPresenter> implements LogoutContract.IView {

    public ImmersionBar mImmersionBar;

    @Override
    public void onQdCreated(Bundle savedInstanceState) {

    }

    @Override
    public void getData() {
        presenter.logout();
    }

    @Override
    public String getTitleText() {
        return null;
    }

    @Override
    public int getQdContentView() {
        return R.layout.qd_login_activity_logout;
    }


    @Override
    public LogoutContract.IPresenter initPresenter() {
        return new LogoutPresenterImpl();
    }

    @Override
    public void initView() {
        hideHeadView();
    }

    public void initImmersionBar(){
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.init();
    }

    @Override
    public void setListener() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The immersion bar is set up here, before the base class onCreate runs.
        initImmersionBar();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void logoutSuccess(String result) {
        UserInfoUtil.instance().deleteCachedUserInfoBean();
        BaseDataConfig.doLoginOut();
        EventBusUtils.post(new MsgEvent<>(1, "code_logout_success"));
        finish();
    }

    @Override
    public void logoutFailure(ApiException e) {
        if (e != null) {
            showToast(e.getMessage());
        }
        // The page closes even when logout fails, so the user is never left on this empty screen.
        finish();
    }
}
