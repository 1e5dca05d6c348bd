/*
 * Launch screen, reachable by the router path "main_splash", that decides where the app goes next.
 * It records the optional "from" and "data" extras, queues SplashService work and shows the
 * configured splash image. It then asks for location and storage permissions, and with fine
 * location granted it starts location and caches the position under "gd_location". Whatever the
 * permission outcome, showGuideActivity picks the next screen. That is the main screen on first
 * use or when no ad is cached, and the ad screen otherwise; a launch with a "from" extra always
 * goes to the main screen with its data.
 */
package com.taldabex.component.main.business.guide.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.taldabex.component.basemodule.activity.BasePermissionActivity;
import com.taldabex.component.basemodule.activity.component.mvp.BaseMvpComponentActivity;
import com.taldabex.component.basemodule.activity.component.mvp.BaseMvpPresent;
import com.taldabex.component.basemodule.base.BaseDataConfig;
import com.taldabex.component.basemodule.base.cache.BaseSpManager;
import com.taldabex.component.basemodule.bean.LocationData;
import com.taldabex.component.basemodule.permission.AndPermissionUtils;
import com.taldabex.component.basemodule.utils.LocationUtils;
import com.taldabex.component.main.R;
import com.taldabex.component.main.business.guide.bean.AdData;
import com.taldabex.component.main.global.cache.AppCommonSpManager;
import com.taldabex.component.main.global.page.PageHelper;
import com.taldabex.component.main.service.SplashService;
import com.taldabex.component.main.widget.countdown.CountDownView;
import com.xiaojinzi.component.anno.RouterAnno;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ResourceUtils;

@RouterAnno(
        path = "main_splash"
)
public class SplashActivity extends BaseMvpComponentActivity {
    public String type;
    public String pushData;
    /**
     * Set once the location service is stopped on hand-off. onDestroy then leaves alone a service
     * the next screen may have started on the shared LocationUtils instance.
     */
    private boolean locationHandedOver;

    public SplashActivity() {
    }

    /**
     * No presenter: this screen makes no requests of its own.
     */
    public BaseMvpPresent initPresenter() {
        return null;
    }

    public String getTitleText() {
        return null;
    }

    public void onQdCreated(Bundle savedInstanceState) {
        this.hideHeadView();
        this.setIsWhiteStatusBar(false);
        this.type = this.getIntent().getStringExtra("from");
        this.pushData = this.getIntent().getStringExtra("data");
    }

    public int getQdContentView() {
        return R.layout.qd_main_ac_splash;
    }

    public void initView() {
        ImmersionBar.with(this).fullScreen(true).init();
        CountDownView cdvTime = (CountDownView)this.findViewById(R.id.cdv_time);
        TextView tvCountDown = (TextView)this.findViewById(R.id.tv_count_down);
        ImageView ivSplash = (ImageView)this.findViewById(R.id.iv_splash_ad);
        // The countdown widgets share the layout with the ad screen but are hidden here, since
        // this screen has no countdown.
        tvCountDown.setVisibility(View.GONE);
        cdvTime.setVisibility(View.GONE);
        Intent intent = new Intent();
        // The work is queued with an empty intent, so the service receives no extras.
        SplashService.enqueueWork(this.mContext, intent);
        this.initPermissions();
        ivSplash.setBackgroundResource(ResourceUtils.getDrawableIdByName(BaseDataConfig.getAppConfig().getQd_main_splash_img()));
    }

    public void getData() {
    }

    public void setListener() {
    }

    public void onDestroy() {
        super.onDestroy();
        if (!this.locationHandedOver) {
            LocationUtils.getInstance().stopLocalService();
        }
    }

    private void initPermissions() {
        // Only fine location is checked. When it is already granted, the storage permissions are
        // not requested here.
        if (this.hasPermissions()) {
            this.getPhoneLocation();
            this.showGuideActivity();
        } else {
            AndPermissionUtils.requestPermission(this, new AndPermissionUtils.OnRequestPermissionListener() {
                public void onGranted() {
                    SplashActivity.this.getPhoneLocation();
                    SplashActivity.this.showGuideActivity();
                }

                // A denial, even a permanent one, still moves on, just without starting location.
                public void onDenied(boolean alwaysDenied) {
                    SplashActivity.this.showGuideActivity();
                }
            }, new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"});
        }

    }

    private boolean hasPermissions() {
        return AndPermissionUtils.hasPermissions(this, new String[]{"android.permission.ACCESS_FINE_LOCATION"});
    }

    private void showGuideActivity() {
        // Stop this screen's location request before the next screen starts its own.
        LocationUtils.getInstance().stopLocalService();
        this.locationHandedOver = true;
        // On the first launch the flag is cleared and the ad is skipped. Every later launch shows
        // the cached ad if there is one.
        if (AppCommonSpManager.getInstance().getfirstUsed()) {
            AppCommonSpManager.getInstance().setFirstUser(false);
            this.goMain();
        } else {
            AdData adData = AppCommonSpManager.getInstance().getAdData();
            if (adData == null) {
                this.goMain();
            } else {
                this.goGuide(adData);
            }
        }

    }

    private void getPhoneLocation() {
        LocationUtils.getInstance().startLocalService(new LocationUtils.LocationResult() {
            public void getLocation(String latitude, String longitude) {
                LocationData locationData = new LocationData();
                locationData.setLatitude(latitude);
                locationData.setLongitude(longitude);
                BaseSpManager.getInstance().putObj("gd_location", locationData);
                LogUtils.dTag(BasePermissionActivity.TAG, "location:" + latitude + "    " + longitude);
            }

            public void locationError() {
            }
        });
    }

    private void goMain() {
        // A launch without a "from" extra opens the main screen normally. With one, the home tab
        // is opened and the origin and data are passed on.
        if (StringUtils.isEmpty(this.type)) {
            PageHelper.startMainActivity();
        } else {
            PageHelper.startMainActivity(this.mContext, "home", this.type, this.pushData);
        }

        // The splash screen finishes after starting the next one, so back does not return to it.
        this.finish();
    }

    private void goGuide(AdData adData) {
        // When launched with a "from" extra, the ad is skipped and the main screen gets the origin
        // and data, as in goMain.
        if (StringUtils.isEmpty(this.type)) {
            PageHelper.startGuideActivity(adData);
        } else {
            PageHelper.startMainActivity(this.mContext, "home", this.type, this.pushData);
        }

        this.finish();
    }
}
