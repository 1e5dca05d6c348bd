/*
 * Lists the user's messages in two tabs, unread and read, ten per page. loadFirst and load-more
 * ask MsgInfoPresenter for a page of the current readStatus. The presenter answers through the
 * MsgInfoView callbacks, which fill msgList, end the refresh or load-more state and show or hide
 * the empty text. Tapping a row marks it read when it is unread and opens its skip model, and
 * "read all" reloads the first page. After any read change PageHelper.requestUserConfig is called,
 * and showTitle keeps the unread count in the title.
 */
package com.taldabex.component.msg.view.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selvevio.uicomp.widget.smartrefresh.SmartRefreshLayout;
import com.selvevio.uicomp.widget.smartrefresh.api.RefreshLayout;
import com.selvevio.uicomp.widget.smartrefresh.footer.ClassicsFooter;
import com.selvevio.uicomp.widget.smartrefresh.listener.OnRefreshLoadMoreListener;
import com.taldabex.component.basemodule.activity.component.mvp.BaseMvpComponentActivity;
import com.taldabex.component.basemodule.bean.AppNormalConfig;
import com.taldabex.component.basemodule.utils.DateUtil;
import com.taldabex.component.basemodule.widget.view.QdClassicsHeader;
import com.taldabex.component.msg.R;
import com.taldabex.component.msg.bean.MsgInfo;
import com.taldabex.component.msg.constants.MsgType;
import com.taldabex.component.msg.global.PageHelper;
import com.taldabex.component.msg.mvpview.MsgInfoView;
import com.taldabex.component.msg.presenter.MsgInfoPresenter;
import com.xiaojinzi.component.anno.RouterAnno;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息中心：按阅读状态分页的消息列表，点击消息置为已读并按跳转模型打开，全部已读，消息设置
 */
@RouterAnno(path = "msg_center_page")
public class MsgCenterActivity extends BaseMvpComponentActivity<MsgInfoView, MsgInfoPresenter> implements MsgInfoView {

    /**
     * Page size sent with every list request.
     */
    public static final int PAGE_SIZE = 10;

    public TextView mTvUnread;
    public TextView mTvRead;
    public TextView mTvReadAll;
    public TextView mTvEmpty;
    public SmartRefreshLayout mSrlMsg;
    public RecyclerView mRlvMsg;
    public BaseQuickAdapter<MsgInfo, BaseViewHolder> adapter;
    /**
     * The adapter is built on this same list, so row positions index straight into it.
     */
    public List<MsgInfo> msgList = new ArrayList<>();
    /**
     * MsgType.NO_READ or MsgType.ALREADY_READ: the tab shown.
     */
    public int readStatus = MsgType.NO_READ;
    /**
     * 1-based number of the last page asked for. loadFirst resets it to 1, and showEmptyLayout
     * reads it to tell a first page from a later one.
     */
    public int pageNo = 1;
    /**
     * Last unread count shown in the title; setReadMsgSuccess counts down from it.
     */
    public int unReadMsgCount;

    @Override
    public MsgInfoPresenter initPresenter() {
        return new MsgInfoPresenter();
    }

    @Override
    public String getTitleText() {
        return getString(R.string.qd_msg_center_title);
    }

    @Override
    public int getQdContentView() {
        return R.layout.qd_msg_ac_center;
    }

    @Override
    public void onQdCreated(Bundle savedInstanceState) {

    }

    @Override
    public void initView() {
        mTvUnread = findViewById(R.id.tv_msg_unread);
        mTvRead = findViewById(R.id.tv_msg_read);
        mTvReadAll = findViewById(R.id.tv_msg_read_all);
        mTvEmpty = findViewById(R.id.tv_msg_empty);
        mSrlMsg = findViewById(R.id.srl_msg);
        mRlvMsg = findViewById(R.id.rlv_msg);

        setRightBtnTxt(getString(R.string.qd_msg_setting));
        showRightBtn();
        setRightBtnTxtColr(R.color.qd_base_c3);

        mSrlMsg.setRefreshHeader(new QdClassicsHeader(mContext));
        mSrlMsg.setRefreshFooter(new ClassicsFooter(mContext));

        // Each row: the type name in the type's colour from the app config, the send time, the title, and a dot
        // while unread.
        adapter = new BaseQuickAdapter<MsgInfo, BaseViewHolder>(R.layout.qd_msg_item_msg, msgList) {
            @Override
            public void convert(@NonNull BaseViewHolder helper, MsgInfo item) {
                // A message with null content gets a blank title rather than a crash.
                helper.setText(R.id.tv_msg_title, item.getContent() == null ? "" : item.getContent().getTitle());
                helper.setText(R.id.tv_msg_time, DateUtil.formatDatetime(item.getSendTime(), "yyyy-MM-dd HH:mm"));
                helper.setVisible(R.id.view_msg_dot, item.getReadStatus() == MsgType.NO_READ);
                // An unknown type leaves the type text blank and keeps the layout's colour.
                AppNormalConfig.MessageTypeViewsBean typeView = getTypeView(item.getType());
                helper.setText(R.id.tv_msg_type, typeView == null ? "" : typeView.getTypeName());
                // The configured colour goes to Color.parseColor, so it must be a form that method
                // accepts, such as "#RRGGBB".
                if (typeView != null && !TextUtils.isEmpty(typeView.getColor())) {
                    ((TextView) helper.getView(R.id.tv_msg_type)).setTextColor(Color.parseColor(typeView.getColor()));
                }
            }
        };
        mRlvMsg.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        mRlvMsg.setAdapter(adapter);
        // Colours the tabs for the starting readStatus before any data arrives.
        showTab();
    }

    @Override
    public void setListener() {
        mSrlMsg.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadFirst();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page number goes up before the request, so the next page is asked for: 1
                // becomes 2 after the first page.
                pageNo++;
                presenter.lodeMoreMsg(readStatus, pageNo, PAGE_SIZE);
            }
        });
        mTvUnread.setOnClickListener(v -> switchTab(MsgType.NO_READ));
        mTvRead.setOnClickListener(v -> switchTab(MsgType.ALREADY_READ));
        mTvReadAll.setOnClickListener(v -> presenter.setReadyAll());
        setRightBtnClick(v -> PageHelper.startMsgSettingActivity());
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position comes from the adapter and indexes msgList, which is the adapter's
                // data.
                MsgInfo msgInfo = msgList.get(position);
                if (msgInfo.getReadStatus() == MsgType.NO_READ) {
                    // The position is passed along so setReadMsgSuccess can update that row when
                    // the call returns.
                    presenter.setReadyById(msgInfo.getMessageId(), position);
                }
                // Navigation happens at once, without waiting for the read call to return.
                if (msgInfo.getContent() != null) {
                    PageHelper.gotoDetailPage(mContext, msgInfo.getContent().getSkipModel());
                }
            }
        });
    }

    @Override
    public void getData() {
        loadFirst();
    }

    private void loadFirst() {
        // Back to page 1, so later load-more requests continue from the fresh first page.
        pageNo = 1;
        presenter.getMsgList(readStatus, pageNo, PAGE_SIZE);
    }

    private void switchTab(int status) {
        // Tapping the tab already shown does nothing, so it does not reload.
        if (readStatus != status) {
            readStatus = status;
            showTab();
            loadFirst();
        }
    }

    private void showTab() {
        mTvUnread.setTextColor(getResources().getColor(readStatus == MsgType.NO_READ ? R.color.qd_base_color_0084FF : R.color.qd_base_c3));
        mTvRead.setTextColor(getResources().getColor(readStatus == MsgType.ALREADY_READ ? R.color.qd_base_color_0084FF : R.color.qd_base_c3));
    }

    /**
     * Returns the first configured type view whose type matches. Returns null when the config or
     * its list is absent, or when no entry matches.
     */
    private AppNormalConfig.MessageTypeViewsBean getTypeView(int type) {
        AppNormalConfig config = PageHelper.getAppNormalConfig();
        if (config != null && config.getMessageTypeViews() != null) {
            for (AppNormalConfig.MessageTypeViewsBean typeView : config.getMessageTypeViews()) {
                if (typeView.getType() == type) {
                    return typeView;
                }
            }
        }
        return null;
    }

    @Override
    public void loadFirstData(List<MsgInfo> list) {
        mTvEmpty.setVisibility(View.GONE);
        // Replaces the adapter's rows, and so the contents of msgList, with the first page.
        adapter.replaceData(list);
    }

    @Override
    public void loadMoreData(List<MsgInfo> list) {
        // Appends to the adapter's own list, then hands that list back so the adapter redraws with
        // the new page after the old rows.
        msgList.addAll(list);
        adapter.replaceData(msgList);
    }

    @Override
    public void showNoMoreData() {
        mSrlMsg.finishRefresh();
        // Marks the list as fully loaded, so the footer stops offering load-more until
        // showHaveMoreData clears the flag.
        mSrlMsg.finishLoadMoreWithNoMoreData();
    }

    @Override
    public void showHaveMoreData() {
        mSrlMsg.finishRefresh();
        mSrlMsg.finishLoadMore();
        // Clears a no-more-data flag left by an earlier, shorter load, for example after switching
        // tabs.
        mSrlMsg.setNoMoreData(false);
    }

    /**
     * The tabs sit in the content, so an empty list is shown inside it instead of the base page's empty layout.
     */
    @Override
    public void showEmptyLayout() {
        mSrlMsg.finishRefresh();
        mSrlMsg.finishLoadMoreWithNoMoreData();
        // A later page with no rows keeps the rows already shown and only ends the load-more.
        if (pageNo == 1) {
            adapter.replaceData(new ArrayList<>());
            mTvEmpty.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The base page calls this before initView too, when the empty text is not looked up yet.
     */
    @Override
    public void hideEmptyLayout() {
        super.hideEmptyLayout();
        if (mTvEmpty != null) {
            mTvEmpty.setVisibility(View.GONE);
        }
    }

    @Override
    public void showTitle(int unReadMsgCount) {
        this.unReadMsgCount = unReadMsgCount;
        // Uses the counted title string when the count is above zero, and the plain title
        // otherwise.
        mTitleTv.setText(unReadMsgCount > 0 ? getString(R.string.qd_msg_center_title_count, unReadMsgCount) : getString(R.string.qd_msg_center_title));
    }

    /**
     * The message stays in the list, now shown as read; the count and the home dot follow.
     */
    @Override
    public void setReadMsgSuccess(int position) {
        // Guard for a list that was reloaded after the tap and is now shorter.
        if (position < msgList.size()) {
            msgList.get(position).setReadStatus(MsgType.ALREADY_READ);
            adapter.notifyItemChanged(position);
        }
        // Counts down by one locally and never below zero: a count of 1 becomes 0, and the title
        // goes back to plain.
        showTitle(Math.max(unReadMsgCount - 1, 0));
        PageHelper.requestUserConfig();
    }

    @Override
    public void setReadMsgAllSuccess() {
        // Reloads the current tab from page 1, because every row's read state has changed.
        loadFirst();
        PageHelper.requestUserConfig();
    }
}
