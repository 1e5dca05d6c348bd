/*
 * View contract for message settings; MsgSettingPresenter calls requestUserConfig when its
 * push-setting request ends with code 1010.
 */
package com.taldabex.component.msg.mvpview;

import com.taldabex.component.basemodule.activity.component.mvp.BaseMvpView;

public interface MsgSettingView extends BaseMvpView {
    void requestUserConfig();
}
