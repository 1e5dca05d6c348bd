/*
 * Shows a paged history of visitor passes with pull-to-refresh, load-more, tap-to-open and
 * deletion. getData resets paging and calls autoRefresh, whose onRefresh runs loadFirst; the
 * presenter answers through loadFirstSuccess, loadDataMore, finishLoad, finishNoMoreData and
 * dealSuccess. guestPassDtoBeans is the list last passed to replaceData and is kept in step by
 * hand: loadDataMore appends to it, and dealSuccess removes the same row from it and from the
 * adapter. A long press stores the row in delPosition before the confirm dialog, so dealSuccess
 * knows which row to drop once the presenter reports success.
 */
package com.taldabex.component.visitor.view.activity;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldabex.component.basemodule.activity.component.mvp.BaseMvpComponentActivity;
import com.taldabex.component.basemodule.utils.DateUtil;
import com.taldabex.component.basemodule.widget.view.QdClassicsHeader;
import com.taldabex.component.visitor.R;
import com.taldabex.component.visitor.bean.VisitorApplyData;
import com.taldabex.component.visitor.global.PageHelper;
import com.taldabex.component.visitor.mvpview.VisitorHistoryView;
import com.taldabex.component.visitor.presenter.VisitorHistoryPresenter;
import com.selvevio.uicomp.widget.smartrefresh.SmartRefreshLayout;
import com.selvevio.uicomp.widget.smartrefresh.footer.ClassicsFooter;

import com.taldabex.qddialog.colordialog.ColorDialog;
import com.taldabex.qddialog.helper.DialogFactory;
import com.selvevio.uicomp.widget.smartrefresh.api.RefreshLayout;
import com.selvevio.uicomp.widget.smartrefresh.listener.OnRefreshLoadMoreListener;

import java.util.List;

/**
 * <p>Description  :历史记录.</p>
 */
public class VisitorHistoryActivity extends BaseMvpComponentActivity<VisitorHistoryView, VisitorHistoryPresenter> implements VisitorHistoryView {

    public SmartRefreshLayout mSrlHistory;
    public RecyclerView mRlvHistory;
    public BaseQuickAdapter adapter;
    /**
     * Null until the first page arrives; item clicks and long clicks do nothing while it is null.
     */
    public List<VisitorApplyData.GuestPassDtoBean> guestPassDtoBeans;
    public QdClassicsHeader classicsHeader;
    public ClassicsFooter classicsFooter;
    /**
     * Page number starting at 1; every request asks for pages of 10 rows.
     */
    public int pageNo = 1;
    /**
     * Row chosen for single deletion, or -1 when none has been chosen.
     */
    public int delPosition = -1;

    @Override
    public void getData() {
        // autoRefresh fires onRefresh, which runs loadFirst, so the first page is loaded through
        // the same path as a manual pull.
        pageNo = 1;
        mSrlHistory.autoRefresh();
    }

    @Override
    public int getQdContentView() {
        return R.layout.qd_visitor_ac_history;
    }

    @Override
    public void initView() {
        mSrlHistory = (SmartRefreshLayout) findViewById(R.id.srl_history);
        mRlvHistory = (RecyclerView) findViewById(R.id.rlv_history);

        // The empty-state text comes from resources; dealSuccess shows this layout once the list
        // runs empty.
        setEmptyLayout(getString(R.string.qd_visitor_visitor_empty_txt), -1);

        setRightBtnTxt("清空");
        getRightBtn().setVisibility(View.VISIBLE);
        setRightBtnTxtColr(R.color.qd_base_c3);

        classicsHeader = new QdClassicsHeader(mContext);
        mSrlHistory.setRefreshHeader(classicsHeader);

        classicsFooter = new ClassicsFooter(mContext);
        mSrlHistory.setRefreshFooter(classicsFooter);

        // Each row shows apply time and effective time in "yyyy-MM-dd HH:mm", the visit purpose,
        // and "一次" only for frequency 1, otherwise "不限".
        adapter = new BaseQuickAdapter<VisitorApplyData.GuestPassDtoBean, BaseViewHolder>(R.layout.qd_visitor_item_history) {
            @Override
            public void convert(@NonNull BaseViewHolder helper, VisitorApplyData.GuestPassDtoBean item) {
                helper.setText(R.id.timeTv, "申请时间：" + DateUtil.formatDatetime(item.getApplyTime(), "yyyy-MM-dd HH:mm"));
                helper.setText(R.id.timeTv_later, "有效时间：" + DateUtil.formatDatetime(item.getEffectiveTime(), "yyyy-MM-dd HH:mm"));

                String times = item.getFrequency() == 1 ? "一次" : "不限";
                helper.setText(R.id.timesTv, "有效次数：" + times);
                helper.setText(R.id.purposeTv, "到访目的: " + item.getVisitPurpose());
            }
        };

        LinearLayoutManager msgManager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        mRlvHistory.setLayoutManager(msgManager);
        mRlvHistory.setAdapter(adapter);
    }

    @Override
    public void onQdCreated(Bundle savedInstanceState) {

    }

    @Override
    public void setListener() {
        mSrlHistory.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadFirst();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadMoreData();
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // directType 2 opens the detail screen and 4 opens the share screen, both with the
                // pass id; any other type ignores the tap.
                if (guestPassDtoBeans != null && guestPassDtoBeans.size() >= position) {
                    VisitorApplyData.GuestPassDtoBean dataAll = guestPassDtoBeans.get(position);
                    if (dataAll.getDirectType() == 2) {
                        PageHelper.gotoVisitorDetailActivity(dataAll.getId());
                    } else if (dataAll.getDirectType() == 4) {
                        PageHelper.gotoVisitorDetailShareActivity(dataAll.getId());
                    }
                }
            }
        });
        adapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                if (guestPassDtoBeans != null && guestPassDtoBeans.size() >= position) {
                    // The position is stored before the dialog so dealSuccess can remove this
                    // exact row after the server confirms.
                    delPosition = position;
                    showDelAccessDialog(guestPassDtoBeans.get(position).getId(), "确定删除该条访客通行记录吗？");
                }
                // Returning true consumes the long press, so it is not also handled as a normal
                // click.
                return true;
            }
        });
        setRightBtnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clear-all sends an empty id, while single deletion sends the row's own id.
                showDelAccessDialog("", "确定删除全部历史访客通行记录吗?");
            }
        });
    }


    private void loadFirst() {
        pageNo = 1;
        presenter.getHistoryData(pageNo, 10);
    }


    /**
     * pageNo is increased before the request; e.g. after the first page the next load asks for
     * page 2 with 10 rows.
     */
    private void loadMoreData() {
        pageNo++;
        presenter.getHistoryDataMore(pageNo, 10);
    }

    @Override
    public void loadFirstSuccess(List<VisitorApplyData.GuestPassDtoBean> guestPassDtoBeans) {
        // This list object becomes the one that later pages are appended to.
        this.guestPassDtoBeans = guestPassDtoBeans;
        adapter.replaceData(this.guestPassDtoBeans);
    }

    @Override
    public void loadDataMore(List<VisitorApplyData.GuestPassDtoBean> guestPassDtoBeans) {
        // Needs loadFirstSuccess to have set the list already; the whole list is passed to
        // replaceData again, not just the new rows.
        this.guestPassDtoBeans.addAll(guestPassDtoBeans);
        adapter.replaceData(this.guestPassDtoBeans);
        mSrlHistory.finishLoadMore();
    }

    @Override
    public void dealSuccess() {
        // Removing from both the adapter and the list keeps positions aligned, so later clicks
        // still map to the right pass.
        if (delPosition != -1) {
            if (guestPassDtoBeans != null && guestPassDtoBeans.size() >= delPosition) {
                adapter.remove(delPosition);
                guestPassDtoBeans.remove(delPosition);
            }
        }
        // Shows the empty layout once nothing is left, for example after the last row is deleted.
        if (adapter.getData() == null || adapter.getData().size() == 0) {
            showEmptyLayout();
        }
    }

    @Override
    public void finishLoad() {
        // Ends both refresh and load-more, because either gesture may be the one waiting.
        mSrlHistory.finishRefresh();
        mSrlHistory.finishLoadMore();
    }

    @Override
    public void finishNoMoreData() {
        // Stops the footer from asking for more pages.
        mSrlHistory.finishLoadMoreWithNoMoreData();
    }

    /**
     * 删除弹窗
     */
    public void showDelAccessDialog(String id, String content) {
        // The presenter is called only when the user confirms; cancelling sends no request.
        DialogFactory.showConfirmDialog(mContext, content, new ColorDialog.OnPositiveListener() {
            @Override
            public void onClick(ColorDialog baseDialog) {
                presenter.delAccessControlHistory(id);
            }
        });
    }

    @Override
    public VisitorHistoryPresenter initPresenter() {
        return new VisitorHistoryPresenter();
    }

    @Override
    public String getTitleText() {
        return "历史记录";
    }
}
