/*
 * View contract for the message detail screen; MsgDetailPresenter calls loadMsgDetail only with a
 * non-null message.
 */
package com.taldabex.component.msg.mvpview;

import com.taldabex.component.basemodule.activity.component.mvp.BaseMvpView;
import com.taldabex.component.msg.bean.MsgInfo;

public interface MsgDetailView extends BaseMvpView {
    void loadMsgDetail(MsgInfo msgInfo);
}
