/*
 * Presenter for the web page screen. It adds no logic to BaseMvpPresent and is created in the
 * activity's initPresenter.
 */
package com.taldabex.component.jsbridge.presenter;

import com.taldabex.component.basemodule.activity.component.mvp.BaseMvpPresent;
import com.taldabex.component.jsbridge.mvpview.WebviewView;

public class WebViewPresenter extends BaseMvpPresent<WebviewView> {

}
