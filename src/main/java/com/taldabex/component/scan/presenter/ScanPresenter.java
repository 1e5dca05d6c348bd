/*
 * Presenter for the scan screen, typed to ScanView, with no behaviour of its own.
 */
package com.taldabex.component.scan.presenter;

import com.taldabex.component.basemodule.activity.component.mvp.BaseMvpPresent;
import com.taldabex.component.scan.mvpview.ScanView;

public class ScanPresenter extends BaseMvpPresent<ScanView> {
}
