/*
 * Marker view contract for the scan screen's presenter; it adds nothing to BaseMvpView.
 */
package com.taldabex.component.scan.mvpview;

import com.taldabex.component.basemodule.activity.component.mvp.BaseMvpView;

public interface ScanView extends BaseMvpView {
}
