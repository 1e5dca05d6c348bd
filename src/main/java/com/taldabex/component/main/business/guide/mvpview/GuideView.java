/*
 * MVP view contract for the splash ad screen, adding nothing to BaseMvpView.
 */
package com.taldabex.component.main.business.guide.mvpview;

import com.taldabex.component.basemodule.activity.component.mvp.BaseMvpView;

public interface GuideView extends BaseMvpView {
}
