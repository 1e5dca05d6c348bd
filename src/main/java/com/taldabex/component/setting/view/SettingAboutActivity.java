/*
 * Shows an about screen with the app logo, the app name when it is non-empty, and the version
 * name. The logo is resolved by drawable name from the app config. Two rows open web pages: the
 * configured protocol URL, and the H5 service domain with "/helpCenter/list" appended. Repeated
 * taps on the version label open TestConfigActivity, counted in tapTimes.
 */
package com.taldabex.component.setting.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldabex.component.basemodule.activity.component.BaseComponentActivity;
import com.taldabex.component.basemodule.base.BaseDataConfig;
import com.taldabex.component.basemodule.base.cache.BaseSpManager;
import com.taldabex.component.basemodule.bean.ImportantConfig;
import com.taldabex.component.basemodule.utils.PackageUtil;
import com.taldabex.component.basemodule.widget.qdsinglelist.QdSingleList;
import com.taldabex.component.setting.R;
import com.taldabex.component.setting.util.SettingPageHelper;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ResourceUtils;

public class SettingAboutActivity extends BaseComponentActivity{
    public ImageView mIvLogo;
    public TextView mTvAppName;
    public TextView mTvAppVersion;
    public QdSingleList mLayoutAgreement;
    public QdSingleList mLayoutHelpCenter;
    /**
     * Counts taps on the version label. It is reset to 0 only when the config screen is opened.
     */
    public int tapTimes;
    public ImportantConfig importantConfig;

    @Override
    public int getQdContentView() {
        return R.layout.qd_setting_about_app_layout;
    }

    @Override
    public void onQdCreated(Bundle savedInstanceState) {

    }

    @Override
    public void initView() {
        mIvLogo = (ImageView) findViewById(R.id.iv_logo);
        mTvAppName = (TextView) findViewById(R.id.tv_app_name);
        mTvAppVersion = (TextView) findViewById(R.id.tv_app_version);
        mLayoutAgreement = (QdSingleList) findViewById(R.id.layout_agreement);
        mLayoutHelpCenter = (QdSingleList) findViewById(R.id.layout_help_center);
        importantConfig= BaseSpManager.getInstance().getImportantConfig();
        // The configured icon name is turned into a drawable resource id, which becomes the logo
        // background.
        mIvLogo.setBackgroundResource(ResourceUtils.getDrawableIdByName(BaseDataConfig.getAppConfig().getQd_login_center_icon()));
        String appName = AppUtils.getAppName(PackageUtil.getPackageName(BaseDataConfig.getApplicationContext()));
        if(!StringUtils.isEmpty(appName)){
            mTvAppName.setText(appName);
        }
        mTvAppVersion.setText("版本：" + PackageUtil.getVersionName(mContext));
    }

    @Override
    public void getData() {

    }

    @Override
    public void setListener() {
        mLayoutAgreement.setOnClickListener(view -> SettingPageHelper.start2WebViewActivity(mContext,
                BaseDataConfig.getAppConfig().getQd_login_protocol_url()));
        mLayoutHelpCenter.setOnClickListener(view -> SettingPageHelper.start2WebViewActivity(mContext,
                BaseDataConfig.getAppConfig().getQd_base_domain_h5_service()+"/helpCenter/list"));

        // 连续点击版本号进入参数修改页
        mTvAppVersion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sixth tap opens the screen. Taps one to five raise tapTimes from 0 to 5, and
                // the next tap sees tapTimes >= 5, starts TestConfigActivity and resets the count
                // to 0. Nothing resets the count over time, so the taps need not come quickly.
                if(tapTimes>=5) {
                    mContext.startActivity(new Intent(mContext, TestConfigActivity.class));
                    tapTimes=0;
                }else {
                    tapTimes++;
                }
            }
        });
    }

    @Override
    public String getTitleText() {
        return "关于";
    }
}
