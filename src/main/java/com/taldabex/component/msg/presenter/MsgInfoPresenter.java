/*
 * Drives the message list screen. getMsgList loads the first page and the unread count,
 * lodeMoreMsg loads later pages, and setReadyAll and setReadyById mark all messages or one message
 * as read. Results reach MsgInfoView only from the EasyHttp callbacks, so the caller keeps track
 * of the page number and the list positions. Both list methods send the same query; they differ in
 * how they react to empty data and in how they decide whether more pages exist.
 */
package com.taldabex.component.msg.presenter;

import com.taldabex.baselib.http.EasyHttp;
import com.taldabex.baselib.http.callback.SimpleCallBack;
import com.taldabex.baselib.http.exception.ApiException;
import com.taldabex.baselib.http.request.GetRequest;
import com.taldabex.baselib.http.request.PostRequest;
import com.taldabex.component.basemodule.activity.component.mvp.BaseMvpPresent;
import com.taldabex.component.basemodule.bean.ReadyReq;
import com.taldabex.component.msg.bean.MessagesBean;
import com.taldabex.component.msg.bean.MsgData;
import com.taldabex.component.msg.bean.MsgInfo;
import com.taldabex.component.msg.constants.MsgApiCommonConstant;
import com.taldabex.component.msg.mvpview.MsgInfoView;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

public class MsgInfoPresenter extends BaseMvpPresent<MsgInfoView> {

    public void getMsgList(int typeStatus, int page, int pageSize) {

        // typeStatus goes out as readStatus, and page and pageSize go out as pageNum and pageSize,
        // all as decimal strings.
        GetRequest getRequest = EasyHttp.get(MsgApiCommonConstant.GET_MSG_LIST)
                .params("pageNum", String.valueOf(page))
                .params("pageSize", String.valueOf(pageSize))
                .params("readStatus", String.valueOf(typeStatus));
        getRequest.execute(new SimpleCallBack<MsgData>() {
            @Override
            public void onError(ApiException e) {
                getView().showToast(e.getMessage());
                // A failed first load shows the empty layout as well as the toast.
                getView().showEmptyLayout();
            }

            @Override
            public void onSuccess(MsgData data) {
                if (data != null) {
                    getView().showTitle(data.getUnreadCount());
                    MessagesBean messagesBean = data.getMessages();
                    // If messages is null, the title is already updated but neither the list nor
                    // the empty layout is touched.
                    if (messagesBean != null) {
                        List<MsgInfo> list = messagesBean.getRecords();
                        if (list != null && list.size() > 0) {
                            getView().hideEmptyLayout();
                            // Compares the total with pageSize alone, ignoring page: a total of 15
                            // with pageSize 10 shows more data, and a total of 10 shows that none
                            // is left.
                            if (messagesBean.getTotal() <= pageSize) {
                                getView().showNoMoreData();
                            } else {
                                getView().showHaveMoreData();
                            }
                            getView().loadFirstData(list);
                        } else {
                            // Null or empty records on the first load show the empty layout.
                            getView().showEmptyLayout();
                        }
                    }
                }

            }
        });
    }
    public void lodeMoreMsg(int typeStatus, int page, int pageSize){

        // Same request as getMsgList for a later page; the unread count in the title is not
        // refreshed here.
        GetRequest getRequest = EasyHttp.get(MsgApiCommonConstant.GET_MSG_LIST)
                .params("pageNum", String.valueOf(page))
                .params("pageSize", String.valueOf(pageSize))
                .params("readStatus", String.valueOf(typeStatus));
        getRequest.execute(new SimpleCallBack<MsgData>() {
            @Override
            public void onError(ApiException e) {
                getView().showToast(e.getMessage());
                // Errors are handled as on the first load, including the call to showEmptyLayout.
                getView().showEmptyLayout();
            }

            @Override
            public void onSuccess(MsgData data) {
                if (data != null) {
                    MessagesBean messagesBean = data.getMessages();
                    if (messagesBean != null) {
                        List<MsgInfo> list = messagesBean.getRecords();
                        if (list != null && list.size() > 0) {
                            getView().hideEmptyLayout();
                            // Counts the rows fetched through this page, with page counted from 1:
                            // page 2 with pageSize 10 and a total of 15 gives 15 <= 20, so no
                            // more; a total of 25 keeps loading on.
                            if (messagesBean.getTotal() <= page * pageSize) {
                                getView().showNoMoreData();
                            } else {
                                getView().showHaveMoreData();
                            }
                            getView().loadMoreData(list);
                        } else {
                            // An empty later page ends paging with showNoMoreData instead of
                            // calling showEmptyLayout as the first load does.
                            getView().showNoMoreData();
                        }
                    }
                }

            }
        });
    }

    /**
     * 全部已阅消息
     */
    public void setReadyAll() {

        PostRequest postRequest = EasyHttp.post(MsgApiCommonConstant.SET_MSG_READY_ALL);
        postRequest.execute(new SimpleCallBack<Object>() {
            @Override
            public void onError(ApiException e) {
                // The view is told that all messages are read only when the request ends in an
                // ApiException with code 1010; any other code shows its message as a toast.
                if (e.getCode() == 1010) {
                    getView().setReadMsgAllSuccess();
                } else {
                    getView().showToast(e.getMessage());
                }
            }

            // A plain success callback does not notify the view.
            @Override
            public void onSuccess(Object data) {

            }
        });
    }


    /**
     * 设置已阅消息
     */
    public void setReadyById(String messageId, int position) {
        // The body is a ReadyReq with a one-element ids list, turned into JSON by fastjson.
        // position is not sent; it only comes back to the view so that it can update that row.
        ReadyReq req = new ReadyReq();
        List<String> ids = new ArrayList<>();
        ids.add(messageId);
        req.setIds(ids);
        String json = JSON.toJSONString(req);
        PostRequest postRequest = EasyHttp.post(MsgApiCommonConstant.SET_MSG_READ).upJson(json);
        postRequest.execute(new SimpleCallBack<Object>() {
            @Override
            public void onError(ApiException e) {
                // Same code-1010 rule as setReadyAll, reporting the position captured when the
                // call was made.
                if (e.getCode() == 1010) {
                    getView().setReadMsgSuccess(position);
                } else {
                    getView().showToast(e.getMessage());
                }

            }

            @Override
            public void onSuccess(Object data) {
            }
        });
    }
}
