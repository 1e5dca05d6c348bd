/*
 * Empty view interface that only inherits BaseMvpView, so AppDownloadPresenter has a view type to
 * bind.
 */
package com.taldabex.component.setting.mvpview;

import com.taldabex.component.basemodule.activity.component.mvp.BaseMvpView;

public interface AppDownloadView extends BaseMvpView {
}
