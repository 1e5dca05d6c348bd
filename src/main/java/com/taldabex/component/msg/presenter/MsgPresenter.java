/*
 * Presenter for MsgView with no behavior beyond what BaseMvpPresent provides.
 */
package com.taldabex.component.msg.presenter;

import com.taldabex.component.basemodule.activity.component.mvp.BaseMvpPresent;
import com.taldabex.component.msg.mvpview.MsgView;

public class MsgPresenter extends BaseMvpPresent<MsgView> {
}
