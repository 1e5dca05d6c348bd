/*
 * Empty MVP view contract for the web page screen; it adds nothing to BaseMvpView.
 */
package com.taldabex.component.jsbridge.mvpview;

import com.taldabex.component.basemodule.activity.component.mvp.BaseMvpView;

public interface WebviewView extends BaseMvpView {

}
