/*
 * View contract for the paged message list, driven by MsgInfoPresenter: the first page and later
 * pages, the more-data state, the unread count in the title, and read-state updates by list
 * position.
 */
package com.taldabex.component.msg.mvpview;

import com.taldabex.component.basemodule.activity.component.mvp.BaseMvpView;
import com.taldabex.component.msg.bean.MsgInfo;

import java.util.List;

public interface MsgInfoView extends BaseMvpView {
    void loadFirstData(List<MsgInfo> list);
    void loadMoreData(List<MsgInfo> list);
    void showNoMoreData();
    void showHaveMoreData();
    void showTitle(int unReadMsgCount);

    void setReadMsgSuccess(int position);
    void setReadMsgAllSuccess();
}
