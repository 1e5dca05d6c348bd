/*
 * Shows one visitor pass fetched by id and lets the user send a picture of it to a WeChat chat.
 * The id comes from the launching Intent in onQdCreated, getData hands it to the presenter, and
 * the result comes back through loadDetail, which stores the pass in dataDetail and fills the text
 * views. The share button does nothing until dataDetail is set. After that it checks that WeChat
 * is installed, asks for storage permission, renders mQdDescLl to a bitmap and passes that bitmap
 * to ShareManager.
 */
package com.taldabex.component.visitor.view.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taldabex.component.basemodule.activity.component.mvp.BaseMvpComponentActivity;
import com.taldabex.component.basemodule.permission.AndPermissionUtils;
import com.taldabex.component.basemodule.utils.DateUtil;
import com.taldabex.component.basemodule.utils.FontUtil;
import com.taldabex.component.basemodule.utils.ImageUtil;
import com.taldabex.component.basemodule.utils.PackageUtil;
import com.taldabex.component.share.ShareManager;
import com.taldabex.component.share.bean.ShareBean;
import com.taldabex.component.share.module.base.ShareResultCallback;
import com.taldabex.component.visitor.R;
import com.taldabex.component.visitor.bean.VisitorApplyData;
import com.taldabex.component.visitor.mvpview.VisitorDetailView;
import com.taldabex.component.visitor.presenter.VisitorDetailPresenter;
import com.umeng.socialize.UMShareAPI;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.LogUtils;
import com.yanzhenjie.permission.runtime.Permission;

/**
 * <p>Description  :通行密码详情.</p>
 */
public class VisitorDetailActivity extends BaseMvpComponentActivity<VisitorDetailView, VisitorDetailPresenter> implements VisitorDetailView {
    /**
     * Pass id from the "id" Intent extra; while it is null or empty, getData never calls the
     * presenter.
     */
    public String visitorId;
    public LinearLayout mQdDescLl;
    public TextView mQrtitleTv;
    public TextView mBlueCodeTv;
    public TextView mDescTv;
    public TextView mTargetTv;
    public TextView mTimeTv;
    public TextView mTimesTv;
    public RelativeLayout mSendwxBt;
    /**
     * Set only by loadDetail, so it stays null until the presenter has answered; sendWxFun uses
     * that null as its "not loaded yet" gate.
     */
    public VisitorApplyData.GuestPassDtoBean dataDetail;

    @Override
    public void getData() {
        if (!StringUtils.isEmpty(visitorId)) {
            presenter.getDetailData(visitorId);
        }
    }

    @Override
    public int getQdContentView() {
        return R.layout.qd_visitor_ac_share_pwd_detail;
    }

    @Override
    public void initView() {
        mQdDescLl = (LinearLayout) findViewById(R.id.qdDescLl);
        mQrtitleTv = (TextView) findViewById(R.id.qrtitleTv);
        mBlueCodeTv = (TextView) findViewById(R.id.blueCodeTv);
        mDescTv = (TextView) findViewById(R.id.descTv);
        mTargetTv = (TextView) findViewById(R.id.targetTv);
        mTimeTv = (TextView) findViewById(R.id.timeTv);
        mTimesTv = (TextView) findViewById(R.id.timesTv);
        mSendwxBt = (RelativeLayout) findViewById(R.id.sendwxBt);
    }

    @Override
    public void onQdCreated(Bundle savedInstanceState) {
        // Must run before getData, which reads visitorId to decide whether to fetch.
        visitorId = getIntent().getExtras().getString("id");
    }

    @Override
    public void setListener() {
        mSendwxBt.setOnClickListener(view -> sendWxFun());
    }

    /**
     * Taps before loadDetail has run are ignored silently; after it has run, the installed-package
     * check decides between sharing and the "install WeChat" toast.
     */
    private void sendWxFun() {
        if (dataDetail != null) {
            if (PackageUtil.isAppExist(mContext, "com.tencent.mm")) {
                doShareWx();
            } else {
                showToast("请安装微信");
            }
        }
    }

    private void doShareWx() {
        // Sharing continues only from onGranted; on denial the flow ends with no message to the
        // user.
        AndPermissionUtils.requestPermission(this, new AndPermissionUtils.OnRequestPermissionListener() {
            @Override
            public void onGranted() {
                shareToWeChat();
            }

            @Override
            public void onDenied(boolean always) {
            }
        }, Permission.Group.STORAGE);
    }

    private void shareToWeChat() {
        ShareBean bean = new ShareBean();
        bean.setType(ShareBean.ShareType.Image);
        LogUtils.dTag("dev_user", "截屏开始：" + System.currentTimeMillis());
        // Snapshots whatever mQdDescLl shows at tap time, so the image reflects the last
        // loadDetail call.
        Bitmap mScreenShort = ImageUtil.view2Bitmap(mQdDescLl);
        LogUtils.dTag("dev_user", "截屏结束：" + System.currentTimeMillis());
        bean.setImage(mContext, mScreenShort);
        // "wxSession" names the target channel for ShareManager; a failure shows the returned
        // message as a toast, and success gives no feedback.
        ShareManager.getInstance().share(mContext, bean, "wxSession", new ShareResultCallback() {
            @Override
            public void onSuccess(String type) {

            }

            @Override
            public void onFail(String type, int errorCode, String message) {
                showToast(message);
            }
        });
    }

    @Override
    public VisitorDetailPresenter initPresenter() {
        return new VisitorDetailPresenter();
    }

    @Override
    public String getTitleText() {
        return "通行码";
    }

    @Override
    public void loadDetail(VisitorApplyData data) {
        // From here on every field is read from the guest pass and its nested room DTO, and
        // dataDetail also enables the share button.
        dataDetail = data.getGuestPassDto();
        mTargetTv.setText(Html.fromHtml(dataDetail.getVisitPurpose()));
        mBlueCodeTv.setText(dataDetail.getGusetPassCode());
        mQrtitleTv.setText(dataDetail.getRoomDto().getProjectName() + "放行密码");
        mTimeTv.setText(DateUtil.formatDatetime(dataDetail.getEffectiveTime(), "yyyy-MM-dd HH:mm"));
        // Only a frequency of exactly 1 shows "一次" (once); any other value, e.g. 0 or 5, shows
        // "不限" (unlimited).
        String times = dataDetail.getFrequency() == 1 ? "一次" : "不限";
        mTimesTv.setText(Html.fromHtml(times));
        String desc = dataDetail.getRoomDto().getProjectName() + " - " + dataDetail.getRoomDto().getShowText();
        // desc goes through FontUtil.ToDBC but the label prefix does not; e.g. project "A" and
        // room "3-101" give "拜访地址: A - 3-101".
        SpannableString spannableStringBuilder = new SpannableString("拜访地址: " + FontUtil.ToDBC(desc));
        // Span range 0 to 4 (end exclusive) covers only the four label characters before the
        // colon; 1.02f makes them 2% larger.
        spannableStringBuilder.setSpan(new RelativeSizeSpan(1.02f), 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);   //加粗（部分）
        spannableStringBuilder.setSpan(new StyleSpan(Typeface.BOLD), 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mDescTv.setText(spannableStringBuilder);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands results from activities this screen started to the Umeng share SDK, so share flows
        // that return here can finish.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
