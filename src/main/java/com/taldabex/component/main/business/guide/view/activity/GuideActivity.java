/*
 * Splash ad screen shown at start-up. It displays either the ad passed in the launch extras or the
 * configured splash image, counts down three seconds on a skip label and then opens the main
 * screen on its home tab. Tapping the skip label leaves early. Tapping the image, when an ad is
 * present, stops the countdown and opens the ad link in a web page. It also makes sure a default
 * project is cached: with none cached it requests one without coordinates. If fine location is
 * granted, it also requests one for the device's position.
 */
package com.taldabex.component.main.business.guide.view.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.taldabex.component.basemodule.activity.component.mvp.BaseMvpComponentActivity;
import com.taldabex.component.basemodule.base.BaseDataConfig;
import com.taldabex.component.basemodule.base.cache.BaseSpManager;
import com.taldabex.component.basemodule.bean.CityProject;
import com.taldabex.component.basemodule.bean.LocationData;
import com.taldabex.component.basemodule.image.ImageUtils;
import com.taldabex.component.basemodule.permission.AndPermissionUtils;
import com.taldabex.component.basemodule.utils.LocationUtils;
import com.taldabex.component.main.R;
import com.taldabex.component.main.business.guide.bean.AdData;
import com.taldabex.component.main.business.guide.mvpview.GuideView;
import com.taldabex.component.main.business.guide.presenter.GuidePresenter;
import com.taldabex.component.main.global.page.PageHelper;
import com.taldabex.component.main.widget.countdown.CountDownView;
import com.taldabex.component.main.widget.countdown.OnFinishListener;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ResourceUtils;

/**
 * Title:启动页
 */
public class GuideActivity extends BaseMvpComponentActivity<GuideView, GuidePresenter> implements GuideView, View.OnClickListener {

    public ImageView ivSplash;
    public CountDownView cdvTime;
    public TextView tvCountDown;

    public AdData adData;
    public CountDownTimer timer;
    public CityProject cityProject;
    public GuidePresenter guidePresenter;

    @Override
    public void onQdCreated(Bundle savedInstanceState) {
        ImmersionBar.with(this).fullScreen(true).init();
        // The ad comes from the serializable extra "bean" and may be null. The screen then falls
        // back to the built-in splash image and ignores taps on it.
        adData = (AdData) getIntent().getExtras().getSerializable("bean");
        hideHeadView();
        cityProject = BaseSpManager.getInstance().getCityProject();
    }

    @Override
    public int getQdContentView() {
        return R.layout.qd_main_ac_splash;
    }

    @Override
    public String getTitleText() {
        return null;
    }


    @Override
    public void initView() {
        ivSplash = (ImageView) findViewById(R.id.iv_splash_ad);
        cdvTime = (CountDownView) findViewById(R.id.cdv_time);
        tvCountDown = (TextView) findViewById(R.id.tv_count_down);

        // The countdown starts as soon as the views are found, so the three seconds run from view
        // setup, not from when the image finishes loading.
        initTvCountDown();

        // The image is stretched to fill its parent in both directions so the ad or splash image
        // covers the full-screen window.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivSplash.getLayoutParams();
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        ivSplash.setLayoutParams(params);
    }

    @Override
    public void getData() {
        if (null == adData) {
            ivSplash.setBackgroundResource(ResourceUtils.getDrawableIdByName(BaseDataConfig.getAppConfig().getQd_main_splash_img()));
        } else {
            ImageUtils.loadImage(mContext, adData.getImgUrl(), ivSplash);
        }
        // A project is requested with empty coordinates only when none is cached or its id is
        // empty. The location branch below can request again with real coordinates, and whichever
        // answer arrives later overwrites the cached project.
        if (null == cityProject || StringUtils.isEmpty(cityProject.getProjectId())) {
            presenter.getDefaultProject("", "");
        }
        LogUtils.dTag("guide_log", "city:" + GsonUtils.toJson(cityProject));
        if (hasPermissions()) {
            getPhoneLocation();
        }
    }

    private boolean hasPermissions() {
        return AndPermissionUtils.hasPermissions(GuideActivity.this, "android.permission.ACCESS_FINE_LOCATION");
    }

    @Override
    public void setListener() {
        ivSplash.setOnClickListener(this);
        tvCountDown.setOnClickListener(this);
    }

    /**
     * 初始化倒计时
     */
    private void initCountDownView() {
        cdvTime.setTime(3);
        cdvTime.start();
        cdvTime.setFinishListener(new OnFinishListener() {
            @Override
            public void finish() {
                GuideActivity.this.finish();
                PageHelper.startMainActivity("home");
            }
        });


    }

    private void initTvCountDown() {
        tvCountDown.setText("跳过 " + 3 + "s");
        tvCountDown.setVisibility(View.VISIBLE);
        // Ticks once a second over three seconds; onFinish closes this screen and opens the main
        // screen's home tab.
        timer = new CountDownTimer(3000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Whole seconds are rounded up for display: 2999 ms left gives 2 + 1 = 3, 1999 ms
                // gives 2, and 999 ms gives 1.
                int mMillisUntilFinished = (int) (millisUntilFinished / 1000) + 1;
                tvCountDown.setText("跳过 " + String.valueOf(mMillisUntilFinished) + "s");
            }

            @Override
            public void onFinish() {
                GuideActivity.this.finish();
                PageHelper.startMainActivity("home");
            }
        };
        timer.start();
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.iv_splash_ad) {
            if (adData != null) {
                // Cancelling the timer keeps the main screen from opening over the web page. This
                // screen is not finished, so it stays below the web page.
                timer.cancel();
                PageHelper.startWebViewActivityWithType(mContext, adData.getUrlLink(), "", 1);
            }

        } else if (i == R.id.tv_count_down) {
            // Skipping repeats what onFinish does, but cancels the timer first so the main screen
            // is not started a second time.
            timer.cancel();
            finish();
            PageHelper.startMainActivity("home");
        }
    }

    /**
     * 防止按物理按键导致跳过启动页
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only back is swallowed; every other key gets the default handling.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public GuidePresenter initPresenter() {
        return new GuidePresenter();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != cdvTime && cdvTime.isShown()) {
            cdvTime.stop();
        }
        // Location runs on the shared LocationUtils instance, so it is stopped here to end the
        // request started in getPhoneLocation.
        LocationUtils.getInstance().stopLocalService();
    }

    private void getPhoneLocation() {
        LocationUtils.getInstance().startLocalService(new LocationUtils.LocationResult() {
            @Override
            public void getLocation(String latitude, String longitude) {
                LocationData locationData = new LocationData();
                locationData.setLatitude(latitude);
                locationData.setLongitude(longitude);
                // The position is cached under "gd_location" and then used to request the project
                // for that position.
                BaseSpManager.getInstance().putObj("gd_location", locationData);
                LogUtils.dTag("guide_log", "location:" + latitude + "    " + longitude);
                presenter.getDefaultProject(latitude, longitude);
            }

            @Override
            public void locationError() {
                // A failed location still triggers a project request without coordinates.
                presenter.getDefaultProject("", "");
            }
        });
    }

}
