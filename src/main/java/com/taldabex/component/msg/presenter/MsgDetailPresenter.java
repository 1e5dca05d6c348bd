/*
 * Fetches one message by id with a GET to the detail endpoint and hands the parsed MsgInfo to the
 * attached MsgDetailView. A failure shows only a toast with the exception message.
 */
package com.taldabex.component.msg.presenter;

import com.taldabex.baselib.http.EasyHttp;
import com.taldabex.baselib.http.callback.SimpleCallBack;
import com.taldabex.baselib.http.exception.ApiException;
import com.taldabex.baselib.http.request.GetRequest;
import com.taldabex.component.basemodule.activity.component.mvp.BaseMvpPresent;
import com.taldabex.component.msg.bean.MsgInfo;
import com.taldabex.component.msg.constants.MsgApiCommonConstant;
import com.taldabex.component.msg.mvpview.MsgDetailView;

public class MsgDetailPresenter extends BaseMvpPresent<MsgDetailView> {

    public void getMsgDetail(String messageId) {

        GetRequest getRequest = EasyHttp.get(MsgApiCommonConstant.SET_MSG_DETAIL).params("id", messageId);
        getRequest.execute(new SimpleCallBack<MsgInfo>() {
            @Override
            public void onError(ApiException e) {
                getView().showToast(e.getMessage());
            }

            @Override
            public void onSuccess(MsgInfo data) {
                // A null body is ignored, so the view gets no callback and keeps what it showed.
                if (data != null) {
                    getView().loadMsgDetail(data);
                }
            }
        });
    }
}
