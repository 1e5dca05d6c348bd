/*
 * Loads one visitor pass by id with a GET request and hands it to VisitorDetailView. The loading
 * indicator starts in onStart and is hidden on completion, error and success. Error messages are
 * shown as a toast.
 */
package com.taldabex.component.visitor.presenter;

import com.taldabex.baselib.http.EasyHttp;
import com.taldabex.baselib.http.callback.CallBack;
import com.taldabex.baselib.http.exception.ApiException;
import com.taldabex.component.basemodule.activity.component.mvp.BaseMvpPresent;
import com.taldabex.component.visitor.bean.VisitorApplyData;
import com.taldabex.component.visitor.global.VisitorApiConstant;
import com.taldabex.component.visitor.mvpview.VisitorDetailView;

public class VisitorDetailPresenter extends BaseMvpPresent<VisitorDetailView> {

    /**
     * 获取通行码详情
     *
     * @param id
     */
    public void getDetailData(String id) {
        // The id is sent as the query parameter "id", the same key PageHelper uses to hand the id
        // to the detail page.
        EasyHttp.get(VisitorApiConstant.VISITOR_DETAIL_BY_ID)
                .params("id", id)
                .execute(new CallBack<VisitorApplyData>() {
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
                    public void onSuccess(VisitorApplyData visitorApplyData) {
                        getView().hideLoading();
                        // A response without a guestPassDto is ignored silently. The view keeps
                        // its previous content and gets no toast.
                        if (visitorApplyData != null && visitorApplyData.getGuestPassDto() != null) {
                            getView().loadDetail(visitorApplyData);
                        }

                    }
                });
    }
}
