/*
 * Shows a visitor pass fetched by id and shares it to a WeChat chat as a link card built from the
 * pass's share data. It reuses VisitorDetailPresenter and VisitorDetailView, so loading follows
 * the detail screen: the id comes from the Intent, getData asks the presenter, and loadDetail
 * stores dataDetail and fills the views. The WeChat API object is created in onQdCreated and
 * checked in initView to enable or disable the share row, so initView depends on onQdCreated
 * having run first. A share is sent only when both the pass and its share DTO are present.
 */
package com.taldabex.component.visitor.view.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taldabex.component.basemodule.activity.component.mvp.BaseMvpComponentActivity;
import com.taldabex.component.basemodule.base.BaseDataConfig;
import com.taldabex.component.basemodule.utils.DateUtil;
import com.taldabex.component.basemodule.utils.FontUtil;
import com.taldabex.component.share.ShareManager;
import com.taldabex.component.share.bean.ShareBean;
import com.taldabex.component.share.module.base.ShareResultCallback;
import com.taldabex.component.visitor.R;
import com.taldabex.component.visitor.bean.VisitorApplyData;
import com.taldabex.component.visitor.mvpview.VisitorDetailView;
import com.taldabex.component.visitor.presenter.VisitorDetailPresenter;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.UMShareAPI;

import com.blankj.utilcode.util.StringUtils;

/**
 * <p>Description  :分享链接.</p>
 */
public class VisitorShareLinkActivity extends BaseMvpComponentActivity<VisitorDetailView, VisitorDetailPresenter> implements VisitorDetailView {

    /**
     * Pass id from the "id" Intent extra; getData sends no request while it is null or empty.
     */
    public String visitorId;
    public TextView mVisitAddressTv;
    public TextView mVisitTargetTitleTv;
    public TextView mVisitTargetValueTv;
    public TextView mValidTimeTitleTv;
    public TextView mValidTimeValueTv;
    public TextView mValidNumbersTitleTv;
    public TextView mValidNumbersValueTv;
    public RelativeLayout mManageWechatShareRl;
    public TextView mManageWechatShareTv;
    /**
     * Created with the app id from BaseDataConfig and used here only to check whether WeChat is
     * installed.
     */
    public IWXAPI wxapi;
    /**
     * Null until loadDetail runs; shareLink returns early while it is null.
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
        return R.layout.qd_visitor_manager_activity_pass_shared_link;
    }

    @Override
    public void initView() {
        mVisitAddressTv = (TextView) findViewById(R.id.visit_address_tv);
        mVisitTargetTitleTv = (TextView) findViewById(R.id.visit_target_title_tv);
        mVisitTargetValueTv = (TextView) findViewById(R.id.visit_target_value_tv);
        mValidTimeTitleTv = (TextView) findViewById(R.id.valid_time_title_tv);
        mValidTimeValueTv = (TextView) findViewById(R.id.valid_time_value_tv);
        mValidNumbersTitleTv = (TextView) findViewById(R.id.valid_numbers_title_tv);
        mValidNumbersValueTv = (TextView) findViewById(R.id.valid_numbers_value_tv);
        mManageWechatShareRl = (RelativeLayout) findViewById(R.id.manage_wechat_share_rl);
        mManageWechatShareTv = (TextView) findViewById(R.id.manage_wechat_share_tv);

        // Installation is checked once, when the views are built, and the share row is set from
        // that result.
        refreshShareStatus(wxapi.isWXAppInstalled());
    }

    @Override
    public void onQdCreated(Bundle savedInstanceState) {
        visitorId = getIntent().getExtras().getString("id");
        wxapi = WXAPIFactory.createWXAPI(this, BaseDataConfig.getWXAppId());
    }

    /**
     * true enables the row and shows the share label; false disables it, so the click listener set
     * in setListener does not fire, and shows the "not installed" text.
     */
    private void refreshShareStatus(boolean status) {
        if (status) {
            mManageWechatShareRl.setEnabled(true);
            mManageWechatShareTv.setText(getString(R.string.qd_visitor_share_open_door_link_to_wechat));
        } else {
            mManageWechatShareRl.setEnabled(false);
            mManageWechatShareTv.setText(getString(R.string.qd_visitor_wechat_uninstall));
        }
    }

    @Override
    public void setListener() {
        mManageWechatShareRl.setOnClickListener(v -> {
            shareLink();
        });
    }

    /**
     * Returns silently when the pass or its share DTO is missing, so tapping too early has no
     * effect.
     */
    private void shareLink() {
        if (dataDetail == null) {
            return;
        }
        VisitorApplyData.ShareDto shareDto = dataDetail.getShareDto();
        if (shareDto == null) {
            return;
        }
        ShareBean bean = new ShareBean();
        // The link card's title, text, image URL and target URL all come from the server's
        // ShareDto, not from the views on screen.
        bean.setType(ShareBean.ShareType.TextAndImage);
        bean.setTitle(shareDto.getTitle());
        bean.setText(shareDto.getText());
        bean.setImageUrl(shareDto.getImgUrl());
        bean.setUrl(shareDto.getSkipUrl());
        // Both callbacks are empty, so the user gets no feedback on whether the share succeeded or
        // failed.
        ShareManager.getInstance().share(mContext, bean, "wxSession", new ShareResultCallback() {
            @Override
            public void onSuccess(String type) {

            }

            @Override
            public void onFail(String type, int errorCode, String message) {

            }
        });
    }

    @Override
    public VisitorDetailPresenter initPresenter() {
        return new VisitorDetailPresenter();
    }

    @Override
    public String getTitleText() {
        return "分享链接";
    }

    @Override
    public void loadDetail(VisitorApplyData data) {
        // The address, purpose, valid time and count below are all read from this pass and its
        // nested room DTO.
        dataDetail = data.getGuestPassDto();

        String desc = dataDetail.getRoomDto().getProjectName() + " - " + dataDetail.getRoomDto().getShowText();
        // Only desc goes through FontUtil.ToDBC; the span range 0 to 4 makes just the four label
        // characters before the colon bold and 2% larger.
        SpannableString spannableStringBuilder = new SpannableString("拜访地址: " + FontUtil.ToDBC(desc));
        spannableStringBuilder.setSpan(new RelativeSizeSpan(1.02f), 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);   //加粗（部分）
        spannableStringBuilder.setSpan(new StyleSpan(Typeface.BOLD), 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mVisitAddressTv.setText(spannableStringBuilder);

        mVisitTargetValueTv.setText(dataDetail.getVisitPurpose());
        mValidTimeValueTv.setText(DateUtil.formatDatetime(dataDetail.getEffectiveTime(), "yyyy-MM-dd HH:mm"));

        // Only frequency 1 shows "一次"; every other value shows "不限".
        String times = dataDetail.getFrequency() == 1 ? "一次" : "不限";
        mValidNumbersValueTv.setText(Html.fromHtml(times));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands results from activities this screen started to the Umeng share SDK, so share flows
        // that return here can finish.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
