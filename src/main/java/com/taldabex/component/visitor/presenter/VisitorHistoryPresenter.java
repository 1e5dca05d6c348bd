/*
 * Drives the paged history of visitor passes and the deletion of a pass. getHistoryData loads a
 * fresh first page and toggles the empty layout. getHistoryDataMore appends a later page or
 * reports that paging is over. Both send pageNum, pageSize and the current user's projectId from
 * UserInfoUtil. The caller decides which page number to request, because nothing here keeps paging
 * state. delAccessControlHistory deletes by id and tells the view on success.
 */
package com.taldabex.component.visitor.presenter;

import com.taldabex.baselib.http.EasyHttp;
import com.taldabex.baselib.http.callback.CallBack;
import com.taldabex.baselib.http.callback.SimpleCallBack;
import com.taldabex.baselib.http.exception.ApiException;
import com.taldabex.component.basemodule.activity.component.mvp.BaseMvpPresent;
import com.taldabex.component.basemodule.userinfo.manager.UserInfoUtil;
import com.taldabex.component.visitor.bean.DealVisitorBean;
import com.taldabex.component.visitor.bean.VisitorHistory;
import com.taldabex.component.visitor.global.VisitorApiConstant;
import com.taldabex.component.visitor.mvpview.VisitorHistoryView;

import com.blankj.utilcode.util.StringUtils;

public class VisitorHistoryPresenter extends BaseMvpPresent<VisitorHistoryView> {
    /**
     * 获取历史记录
     *
     * @param pageNum
     * @param pageSize
     */
    public void getHistoryData(int pageNum, int pageSize) {
        EasyHttp.post(VisitorApiConstant.VISITOR_HISTORY)
                .params("pageNum", pageNum + "")
                .params("pageSize", pageSize + "")
                .params("projectId", UserInfoUtil.instance().getProjectId())
                .execute(new SimpleCallBack<VisitorHistory>() {
                    @Override
                    public void onError(ApiException e) {
                        getView().showToast(e.getMessage());
                        // On error the empty layout is left as it was; only the toast and the end
                        // of loading are reported.
                        getView().finishLoad();
                    }

                    @Override
                    public void onSuccess(VisitorHistory visitorHistory) {
                        // Only a non-empty list replaces the content. A null body or an empty list
                        // shows the empty layout instead. finishLoad runs in both cases so the
                        // view can end its loading state.
                        if (visitorHistory != null && visitorHistory.getGuestPassDtoList() != null && visitorHistory.getGuestPassDtoList().size() > 0) {
                            getView().hideEmptyLayout();
                            getView().loadFirstSuccess(visitorHistory.getGuestPassDtoList());
                        } else {
                            getView().showEmptyLayout();
                        }
                        getView().finishLoad();
                    }
                });
    }

    /**
     * 加载更多
     *
     * @param pageNum
     * @param pageSize
     */
    public void getHistoryDataMore(int pageNum, int pageSize) {
        EasyHttp.post(VisitorApiConstant.VISITOR_HISTORY)
                .params("pageNum", pageNum + "")
                .params("pageSize", pageSize + "")
                .params("projectId", UserInfoUtil.instance().getProjectId())
                .execute(new SimpleCallBack<VisitorHistory>() {
                    @Override
                    public void onError(ApiException e) {
                        // On error finishLoad is called so paging can be retried.
                        getView().showToast(e.getMessage());
                        getView().finishLoad();
                    }

                    @Override
                    public void onSuccess(VisitorHistory visitorHistory) {
                        // A non-empty page is appended. A missing or empty list means there are no
                        // more pages, so finishNoMoreData is called. finishLoad is not called on
                        // success, so these two calls are the only signals the view gets here.
                        if (visitorHistory != null && visitorHistory.getGuestPassDtoList() != null && visitorHistory.getGuestPassDtoList().size() > 0) {
                            getView().loadDataMore(visitorHistory.getGuestPassDtoList());
                        } else {
                            getView().finishNoMoreData();
                        }
                    }
                });
    }

    /**
     * 删除通行码记录
     */
    public void delAccessControlHistory(final String delId) {
        // The delete is a GET request with the id as a query parameter, and it shows a loading
        // indicator while it runs.
        EasyHttp.get(VisitorApiConstant.VISITOR_DELETE_BY_ID)
                .params("id", delId)
                .execute(new CallBack<DealVisitorBean>() {
                    @Override
                    public void onStart() {
                        getView().showLoading();
                    }

                    @Override
                    public void onCompleted() {
                        getView().hideLoading();
                    }

                    @Override
                    public void onError(ApiException e) {
                        getView().hideLoading();
                        getView().showToast(e.getMessage());
                    }

                    @Override
                    public void onSuccess(DealVisitorBean dealAccessControlBean) {
                        getView().hideLoading();
                        // When the server reports isSuccess false, nothing further happens and no
                        // toast is shown.
                        if(dealAccessControlBean.isSuccess()) {
                            // An empty delId shows the empty layout instead of calling
                            // dealSuccess. delId is declared final so this anonymous callback can
                            // read it.
                            if (StringUtils.isEmpty(delId)) {
                                getView().showEmptyLayout();
                            } else {
                                getView().dealSuccess();
                            }
                        }
                    }


                });
    }




}
