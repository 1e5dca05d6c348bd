/*
 * Full-screen page that tries to open a door, then shows progress followed by success or failure.
 * A DoorParam is read from the "doorBean" extras when the page is created and again in
 * onNewIntent. Its type string picks openDoorByBlue ("1"), openDoorByQrCode ("2") or openDoorByNet
 * ("3") on the presenter. The presenter drives the page through showLoadAnim and then
 * loadOpenDoorSuccess or loadOpenDoorError. A success closes the page after 3 seconds. A failure
 * leaves it open and shows the guide text that leads to the door-type page.
 */
package com.taldabex.component.entrdoor.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldabex.component.basemodule.activity.component.mvp.BaseMvpComponentActivity;
import com.taldabex.component.basemodule.door.bean.DoorParam;
import com.taldabex.component.basemodule.image.ImageUtils;
import com.taldabex.component.basemodule.utils.HandleHelper;
import com.taldabex.component.entrdoor.R;
import com.taldabex.component.entrdoor.global.PageHelper;
import com.taldabex.component.entrdoor.mvpview.OpenDoorView;
import com.taldabex.component.entrdoor.presenter.OpenDoorPresenter;
import com.taldabex.component.entrdoor.widget.OpenDoorProgressBar;
import com.taldabex.component.entrdoor.widget.RatioImageView;
import com.xiaojinzi.component.anno.RouterAnno;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.LogUtils;

/**
 * The router sends this page through the login, house-authorisation and location-permission
 * interceptors before it opens.
 */
@RouterAnno(path = "door_page",interceptorNames = {
        "user.login","house.auth"
        , "door.location.permission"
})
public class OpenDoorPageActivity extends BaseMvpComponentActivity<OpenDoorView, OpenDoorPresenter> implements OpenDoorView {

    public RatioImageView mDoorBgIv;
    public RatioImageView mLoadingIv;
    public RatioImageView mSuccIv;
    public RatioImageView mFailIv;
    public ImageButton mCloseBtn;
    public RatioImageView mIvAd;
    public TextView mTvDescLoad;
    public OpenDoorProgressBar mOpendoorProgressBar;
    public LinearLayout mLlResult;
    public ImageView mIvResult;
    public TextView mTvResultDesc;
    public TextView mGuideLl;
    public DoorParam doorParam;
    // Set to true once success handling has hidden the loading view.
    public boolean isCloseLoading;

    @Override
    public int getQdContentView() {
        return R.layout.qd_door_ac_open_door;
    }

    @Override
    public void onQdCreated(Bundle bundle) {
        // doorType changes only when a DoorParam is present. On first creation a missing param
        // leaves doorType null, and getData then starts no attempt.
        doorParam = (DoorParam) getIntent().getExtras().getBundle("doorBean").getSerializable("doorBean");
        if(doorParam != null){
            doorType = doorParam.getType();
        }
        LogUtils.dTag("baojie","onQdCreated: doorParam:" + JSON.toJSONString(doorParam));
        // Hides the page header.
        hideHeadView();
    }

    @Override
    public void initView() {
        mDoorBgIv = (RatioImageView) findViewById(R.id.doorBgIv);
        mLoadingIv = (RatioImageView) findViewById(R.id.loadingIv);
        mSuccIv = (RatioImageView) findViewById(R.id.succIv);
        mFailIv = (RatioImageView) findViewById(R.id.failIv);
        mCloseBtn = (ImageButton) findViewById(R.id.close_btn);
        mIvAd = (RatioImageView) findViewById(R.id.iv_ad);
        mTvDescLoad = (TextView) findViewById(R.id.tv_desc_load);
        mOpendoorProgressBar = (OpenDoorProgressBar) findViewById(R.id.opendoorProgressBar);
        mLlResult = (LinearLayout) findViewById(R.id.ll_result);
        mIvResult = (ImageView) findViewById(R.id.iv_result);
        mTvResultDesc = (TextView) findViewById(R.id.tv_result_desc);
        mGuideLl = (TextView) findViewById(R.id.guide_ll);
    }

    @Override
    public void setListener() {
        mGuideLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This guide text is made visible only by loadOpenDoorError, and it opens the page
                // for choosing the preferred opening method.
                PageHelper.startDoorTypeActivity();
            }
        });


        mCloseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeOpenDoorPage();
            }
        });
    }

    @Override
    public OpenDoorPresenter initPresenter() {
        return new OpenDoorPresenter(this);
    }

    /**
     * 开门
     */
    @Override
    public void getData() {
        // The comparison ignores case. Any value other than "1", "2" or "3", including null,
        // starts no open attempt.
        if(StringUtils.equalsIgnoreCase(doorType,"1")){
            presenter.openDoorByBlue(doorParam);
        }else if(StringUtils.equalsIgnoreCase(doorType,"2")){
            presenter.openDoorByQrCode(doorParam);
        }else if(StringUtils.equalsIgnoreCase(doorType,"3")){
            presenter.openDoorByNet(doorParam);
        }
    }

    @Override
    public String getTitleText() {
        return null;
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Repeats the onQdCreated parsing for a new request reaching this instance, then calls
        // getData to start a fresh attempt with the new parameters.
        doorParam = (DoorParam) intent.getExtras().getBundle("doorBean").getSerializable("doorBean");
        if(doorParam != null){
            doorType = doorParam.getType();
        }
        LogUtils.dTag("baojie","onnNew: doorParam:" + JSON.toJSONString(doorParam));
        hideHeadView();
        getData();
    }

    @Override
    public void loadOpenDoorSuccess() {
        // Presenter callbacks can arrive after the user has closed the page, so nothing is touched
        // once the page is finishing.
        if (!isFinishing()) {
            // The progress bar is ended the same way on both the success and the error path before
            // it is hidden.
            mOpendoorProgressBar.success();
            hideLoadView();
            isCloseLoading = true;
            showSuccessView();
            ImageUtils.loadImageLocal(OpenDoorPageActivity.this.mContext, R.drawable.qd_door_opendoor_success, -1, -1, mDoorBgIv);
            // Schedules finish 3000 ms later.
            closeSuccessPage(3000L);
        }
    }

    @Override
    public void loadOpenDoorError() {
        if (!isFinishing()) {
            mOpendoorProgressBar.success();
            showFailView();
            hideLoadView();
            ImageUtils.loadImageLocal(OpenDoorPageActivity.this.mContext, R.drawable.qd_door_opendoor_bg_failed, -1, -1, mDoorBgIv);
            // The guide is shown only on failure; showLoadView hides it again when a new attempt
            // starts.
            mGuideLl.setVisibility(View.VISIBLE);
        }
    }

    private void closeSuccessPage(long time) {
        // The delayed task checks isFinishing again, because the close button may already have
        // finished the page during the 3 s wait.
        HandleHelper.postDelayed(new Runnable() {
            @Override
            public void run() {
                // 这里要做一下是否finish中的判断
                if (!OpenDoorPageActivity.this.isFinishing()) {
                    finish();
                }
            }
        }, time);
    }

    /**
     * 显示loading框
     */
    @Override
    public void showLoadAnim() {
        // Until the 50 ms fade ends, the background shows the loading image.
        mDoorBgIv.setImageResource(R.drawable.qd_door_opendoor_bg_loading);

        showLoadView();
        // The background fades in from 0 to 1 alpha over 50 ms, runs once, and keeps its final
        // state because fill-after is set. When the fade ends, the loading image is loaded and the
        // progress bar starts, but only if the page is not finishing.
        AlphaAnimation animation = new AlphaAnimation(0.0f, 1.0f);
        animation.setDuration(50);
        animation.setRepeatCount(0);
        animation.setFillAfter(true);
        animation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (!isFinishing()) {
                    ImageUtils.loadImageLocal(OpenDoorPageActivity.this.mContext, R.drawable.qd_door_opendoor_loading, -1, -1, mLoadingIv);
                    mOpendoorProgressBar.start();
                }
                // The background is hidden at the end of the fade even when the page is finishing.
                mDoorBgIv.setVisibility(View.GONE);
            }
        });

        mDoorBgIv.setAnimation(animation);
        animation.startNow();
    }

    // Puts the page in its loading state: progress bar and loading text visible, result row and
    // guide hidden, background shown.
    private void showLoadView() {
        mOpendoorProgressBar.setVisibility(View.VISIBLE);
        mTvDescLoad.setVisibility(View.VISIBLE);
        mLlResult.setVisibility(View.GONE);
        mGuideLl.setVisibility(View.GONE);
        mDoorBgIv.setVisibility(View.VISIBLE);
    }

    // The loading image is made INVISIBLE rather than GONE, so it keeps its layout space while the
    // result is shown.
    private void hideLoadView() {
        mLoadingIv.setVisibility(View.INVISIBLE);
        mTvDescLoad.setVisibility(View.GONE);
        mOpendoorProgressBar.setVisibility(View.GONE);
        mDoorBgIv.setVisibility(View.VISIBLE);
    }

    private void showSuccessView() {
        mLlResult.setVisibility(View.VISIBLE);
        mIvResult.setImageResource(R.drawable.qd_door_entranceguard_icon_success);
        mTvResultDesc.setText(getString(R.string.qd_door_open_door_success_desc));
    }

    private void showFailView() {
        mLlResult.setVisibility(View.VISIBLE);
        mIvResult.setImageResource(R.drawable.qd_door_entranceguard_icon_fail);
        mTvResultDesc.setText(getString(R.string.qd_door_open_door_fail_desc));
    }


    // Set from DoorParam.getType in onQdCreated and onNewIntent, and read by getData to choose the
    // opening method.
    public String doorType;
    /**
     * 关闭开门页面
     */
    public void closeNoAniOpenDoorPage() {
        // Finishes without cancelling the progress bar or applying a transition.
        if (!isFinishing()) {
            finish();
        }
    }

    // Close-button path: cancels the progress bar if it exists, finishes, and applies a fade
    // transition.
    public void closeOpenDoorPage() {
        if (!isFinishing()) {
            if (null != mOpendoorProgressBar) {
                mOpendoorProgressBar.cancel();
            }
            finish();
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        }
    }

}
