/*
 * View callbacks for the opening screen: start the waiting animation, then report success or
 * failure of the attempt.
 */
package com.taldabex.component.entrdoor.mvpview;

import com.taldabex.component.basemodule.activity.component.mvp.BaseMvpView;

public interface OpenDoorView extends BaseMvpView {

    /**
     * 开门
     */
    void loadOpenDoorSuccess();

    /**
     * 动画
     */
    void showLoadAnim();

    /**
     * 开门异常
     */
    void loadOpenDoorError();
}
