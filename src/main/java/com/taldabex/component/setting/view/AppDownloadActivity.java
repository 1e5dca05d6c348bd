/*
 * Shows the app's logo, name and a download QR code image, all looked up when the page loads data.
 * Both images are drawable names read from the app config and resolved to resource ids at runtime.
 * The name is the installed app's label for this package. getData reads the three views that
 * initView binds, so initView must have run first.
 */
package com.taldabex.component.setting.view;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldabex.component.basemodule.activity.component.mvp.BaseMvpComponentActivity;
import com.taldabex.component.basemodule.base.BaseDataConfig;
import com.taldabex.component.basemodule.utils.PackageUtil;
import com.taldabex.component.setting.R;
import com.taldabex.component.setting.mvpview.AppDownloadView;
import com.taldabex.component.setting.presenter.AppDownloadPresenter;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ResourceUtils;

public class AppDownloadActivity extends BaseMvpComponentActivity<AppDownloadView, AppDownloadPresenter> implements AppDownloadView {

    public ImageView mIvQrCode;
    public ImageView mIvLogo;
    public TextView mTvAppName;

    @Override
    public int getQdContentView() {
        return R.layout.qd_setting_ac_app_download;
    }

    @Override
    public String getTitleText() {
        return getString(R.string.qd_setting_app_download_title);
    }

    @Override
    public void initView() {
        mIvQrCode = findViewById(R.id.iv_qr_code);
        mIvLogo = findViewById(R.id.iv_logo);
        mTvAppName = findViewById(R.id.tv_app_name);
    }

    @Override
    public void setListener() {

    }

    @Override
    public void getData() {
        // getDrawableIdByName gives 0 when no drawable has that name, and in that case the logo
        // keeps whatever the layout set.
        int localIcon = ResourceUtils.getDrawableIdByName(BaseDataConfig.getAppConfig().getQd_login_center_icon());
        if (localIcon != 0) {
            mIvLogo.setImageResource(localIcon);
        }
        String appName = AppUtils.getAppName(PackageUtil.getPackageName(BaseDataConfig.getApplicationContext()));
        // A null or empty app name leaves the layout's text unchanged.
        if (!StringUtils.isEmpty(appName)) {
            mTvAppName.setText(appName);
        }
        // The QR code is applied as the view's background rather than its image source.
        mIvQrCode.setBackgroundResource(ResourceUtils.getDrawableIdByName(BaseDataConfig.getAppConfig().getQd_setting_app_qr_download()));
    }

    @Override
    public void onQdCreated(Bundle savedInstanceState) {

    }

    @Override
    public AppDownloadPresenter initPresenter() {
        // This page returns no presenter; none of its methods call one.
        return null;
    }
}
