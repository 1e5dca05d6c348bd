/*
 * Shows one message. initView reads the id from the intent, and getData asks MsgDetailPresenter
 * for that message. loadMsgDetail then fills the title, content and send time when the presenter
 * replies.
 */
package com.taldabex.component.msg.view.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.taldabex.component.basemodule.activity.component.mvp.BaseMvpComponentActivity;
import com.taldabex.component.basemodule.utils.DateUtil;
import com.taldabex.component.msg.R;
import com.taldabex.component.msg.bean.MsgInfo;
import com.taldabex.component.msg.mvpview.MsgDetailView;
import com.taldabex.component.msg.presenter.MsgDetailPresenter;
import com.xiaojinzi.component.anno.RouterAnno;

/**
 * 消息详情：标题、送达时间与内容；消息id由 MsgRouteIml 放在 "msgId"
 */
@RouterAnno(path = "msg_detail_page")
public class MsgDetailActivity extends BaseMvpComponentActivity<MsgDetailView, MsgDetailPresenter> implements MsgDetailView {

    /**
     * Must match the key that MsgRouteIml.gotoMsgDetailActivity writes.
     */
    public static final String MSG_ID = "msgId";

    public TextView mTvTitle;
    public TextView mTvTime;
    public TextView mTvContent;
    public String msgId;

    @Override
    public MsgDetailPresenter initPresenter() {
        return new MsgDetailPresenter();
    }

    @Override
    public String getTitleText() {
        return getString(R.string.qd_msg_detail_title);
    }

    @Override
    public int getQdContentView() {
        return R.layout.qd_msg_ac_detail;
    }

    @Override
    public void onQdCreated(Bundle savedInstanceState) {

    }

    @Override
    public void initView() {
        mTvTitle = findViewById(R.id.tv_msg_detail_title);
        mTvTime = findViewById(R.id.tv_msg_detail_time);
        mTvContent = findViewById(R.id.tv_msg_detail_content);
        // Null when the page is opened without the extra; the value is passed on to the presenter
        // as is.
        msgId = getIntent().getStringExtra(MSG_ID);
    }

    @Override
    public void setListener() {

    }

    @Override
    public void getData() {
        // Relies on initView having set msgId first.
        presenter.getMsgDetail(msgId);
    }

    @Override
    public void loadMsgDetail(MsgInfo msgInfo) {
        // With no content, the title and body keep their layout text and only the time is set.
        if (msgInfo.getContent() != null) {
            mTvTitle.setText(msgInfo.getContent().getTitle());
            mTvContent.setText(msgInfo.getContent().getView());
        }
        // Same year-month-day hours:minutes pattern as the rows in the message list.
        mTvTime.setText(DateUtil.formatDatetime(msgInfo.getSendTime(), "yyyy-MM-dd HH:mm"));
    }
}
