/*
 * Backs the pass request screen with three independent requests. loadIndex fetches the index data
 * with GET. applyVisitor posts a room, a validity period and a visit purpose to request a pass.
 * getPurposeByProjectId fetches a project's visit purposes. Each callback shows loading in
 * onStart, hides it on completion, error and success, and shows error messages as toasts. Results
 * go to VisitorView, and a missing index or an empty purpose list is not passed on.
 */
package com.taldabex.component.visitor.presenter;

import com.taldabex.baselib.http.EasyHttp;
import com.taldabex.baselib.http.callback.CallBack;
import com.taldabex.baselib.http.exception.ApiException;
import com.taldabex.component.basemodule.activity.component.mvp.BaseMvpPresent;
import com.taldabex.component.visitor.bean.VisitorApplyData;
import com.taldabex.component.visitor.bean.VisitorIndex;
import com.taldabex.component.visitor.bean.VisitorPurposeBean;
import com.taldabex.component.visitor.global.VisitorApiConstant;
import com.taldabex.component.visitor.mvpview.VisitorView;

public class VisitorPresenter extends BaseMvpPresent<VisitorView> {
    /**
     * 获取首页信息
     */
    public void loadIndex() {
        EasyHttp.get(VisitorApiConstant.VISITOR_INDEX)
                .execute(new CallBack<VisitorIndex>() {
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
                    public void onSuccess(VisitorIndex visitorIndex) {
                        getView().hideLoading();
                        // A null index is dropped, so the view keeps its previous state and gets
                        // no toast.
                        if (visitorIndex != null) {
                            getView().loadSuccessData(visitorIndex);
                        }

                    }

                });
    }


    /**
     * 申请通行码
     *
     * @param roomId
     * @param validPeriod
     * @param visitPurposeId
     */
    public void applyVisitor(String roomId, int validPeriod, String visitPurposeId) {
        EasyHttp.post(VisitorApiConstant.VISITOR_APPLY)
                .params("roomId", roomId)
                .params("validPeriod", validPeriod + "")
                .params("visitPurposeId", visitPurposeId)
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
                        // Unlike the other callbacks, the apply result is passed on without a null
                        // check, so the view receives it even when it is null.
                        getView().loadApplySuccess(visitorApplyData);

                    }

                });
    }

    /**
     * 获取来访目的
     *
     * @param projectId
     */
    public void getPurposeByProjectId(String projectId) {
        EasyHttp.get(VisitorApiConstant.VISITOR_PURPOST_BY_PROJECT)
                .params("projectId", projectId)
                .params("visitType", "2")
                .execute(new CallBack<VisitorPurposeBean>() {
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
                    public void onSuccess(VisitorPurposeBean visitorPurposeBean) {

                        // Purposes reach the view only when the list is non-empty. Otherwise the
                        // view gets nothing and keeps what it had.
                        if (visitorPurposeBean != null && visitorPurposeBean.getVisitPurposeDtoList() != null && visitorPurposeBean.getVisitPurposeDtoList().size() > 0) {
                            getView().loadPurposeData(visitorPurposeBean.getVisitPurposeDtoList());
                        }
                        getView().hideLoading();
                    }

                });
    }
}
