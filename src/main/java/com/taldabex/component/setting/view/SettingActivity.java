/*
 * Builds the main settings screen, which the router can open by the path "setting". Rows open the
 * profile, phone change, app download and about screens. One row clears the image cache, and the
 * logout button asks for confirmation before the presenter logs out. onResume refreshes the shown
 * phone and cache size each time the screen becomes visible, so a number changed in
 * ModifyPhoneActivity appears on return. Logout success clears local user state, broadcasts an
 * event and closes the screen.
 */
package com.taldabex.component.setting.view;

import android.os.Bundle;
import android.view.View;

import com.taldabex.baselib.bus.event.base.MsgEvent;
import com.taldabex.baselib.http.exception.ApiException;
import com.taldabex.component.basemodule.activity.component.mvp.BaseMvpComponentActivity;
import com.taldabex.component.basemodule.base.BaseDataConfig;
import com.taldabex.component.basemodule.bus.EventBusUtils;
import com.taldabex.component.basemodule.userinfo.manager.UserInfoUtil;
import com.taldabex.component.basemodule.utils.HandleHelper;
import com.taldabex.component.basemodule.utils.ToastUtil;
import com.taldabex.component.basemodule.widget.dialog.DialogUtils;
import com.taldabex.component.basemodule.widget.qdsinglelist.QdSingleList;
import com.taldabex.component.setting.R;
import com.taldabex.component.setting.contract.SettingContract;
import com.taldabex.component.setting.presenter.SettingPresenterImpl;
import com.taldabex.component.setting.util.GlideCacheUtil;
import com.taldabex.component.setting.util.SettingPageHelper;
import com.xiaojinzi.component.anno.RouterAnno;

@RouterAnno(path = "setting")
public class SettingActivity extends BaseMvpComponentActivity<SettingContract.IView, SettingContract.IPresenter> implements SettingContract.IView {

    public QdSingleList layoutMineInfo;
    public QdSingleList layoutModifyPhone;
    public QdSingleList layoutCleanCache;
    public QdSingleList layoutAppDownload;
    public QdSingleList layoutAbout;
    public static final String TAG = SettingActivity.class.getSimpleName() ;
    public View logoutBtn;

    @Override
    public int getQdContentView() {
        return R.layout.qd_setting_activity_setting;
    }

    @Override
    public void onQdCreated(Bundle savedInstanceState) {

    }

    @Override
    public void initView() {
        layoutMineInfo = (QdSingleList) findViewById(R.id.layout_mine_info);
        layoutModifyPhone = (QdSingleList) findViewById(R.id.layout_modify_phone);
        layoutCleanCache = (QdSingleList) findViewById(R.id.layout_clean_cache);
        layoutAppDownload = (QdSingleList) findViewById(R.id.layout_app_download);
        layoutAbout = (QdSingleList) findViewById(R.id.layout_about);
        logoutBtn = findViewById(R.id.tv_logout_btn);
    }

    @Override
    public void getData() {

    }

    @Override
    public void setListener() {
        layoutMineInfo.setOnClickListener(v->SettingPageHelper.startMineInfoActivity());
        layoutModifyPhone.setOnClickListener(v->SettingPageHelper.start2ModifyPhoneActivity(mContext));
        // Shows loading, starts the Glide cache clear and sets the label to "0.00MB" at once. The
        // loading view is hidden and the success toast shown after a fixed 2000 ms delay set here,
        // not one reported by the clear call.
        layoutCleanCache.setOnClickListener(v->{
             showLoading();
             ToastUtil.showToast(mContext,getResources().getString(R.string.qd_setting_string_clear_cache));
             GlideCacheUtil.getInstance().clearImageAllCache(mContext);
             HandleHelper.postDelayed(()->{
                 hideLoading();
                 ToastUtil.showToast(mContext,getResources().getString(R.string.qd_setting_string_clear_cache_success));
             },2000);
             showCacheSize("0.00MB");
        });
        layoutAppDownload.setOnClickListener(v -> SettingPageHelper.start2AppDownload());
        layoutAbout.setOnClickListener(v->SettingPageHelper.start2SettingAboutActivity(mContext));
        logoutBtn.setOnClickListener(v -> {
            // The callback does not read isConfirm. logout runs whenever DialogUtils invokes the
            // callback.
            DialogUtils.showConfirm(mContext,"确认退出登录",isConfirm ->logout());
        });
    }

    private void logout(){
        presenter.logout();
    }

    @Override
    public String getTitleText() {
        return getString(R.string.qd_setting_string_setting);
    }

    @Override
    public SettingContract.IPresenter initPresenter() {
        return new SettingPresenterImpl();
    }

    /**
     * Deletes the cached user info, clears login state through BaseDataConfig, posts an event with
     * code 1 and "code_logout_success" so other components can react, then closes.
     */
    @Override
    public void logoutSuccess(String result) {
        UserInfoUtil.instance().deleteCachedUserInfoBean();
        BaseDataConfig.doLoginOut();
        EventBusUtils.post(new MsgEvent<String>( 1, "code_logout_success"));
        finish();
    }

    /**
     * The screen closes on failure too, after any error message is shown.
     */
    @Override
    public void logoutFailure(ApiException exception) {
        if(exception != null){
            showToast(exception.getMessage());
        }
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so values changed on other screens are shown again without
        // recreating this activity.
        updateView();
        String cacheSize =  GlideCacheUtil.getInstance().getCacheSize(mContext);
        showCacheSize(cacheSize);
    }

    private void showCacheSize(String size){
        // Wraps the size in parentheses and colours it; "0.00MB" becomes "(0.00MB)".
        layoutCleanCache.showDesc("("+ size +")", R.color.qd_base_c1);
    }

    private void updateView(){
        layoutModifyPhone.showDesc(UserInfoUtil.instance().getPhone());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
