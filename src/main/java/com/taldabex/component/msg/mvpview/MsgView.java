/*
 * Empty view contract for MsgPresenter, adding nothing to BaseMvpView.
 */
package com.taldabex.component.msg.mvpview;

import com.taldabex.component.basemodule.activity.component.mvp.BaseMvpView;

public interface MsgView extends BaseMvpView {
}
