/*
 * Presenter with no members of its own; all behaviour comes from BaseMvpPresent typed to
 * AppDownloadView.
 */
package com.taldabex.component.setting.presenter;

import com.taldabex.component.basemodule.activity.component.mvp.BaseMvpPresent;
import com.taldabex.component.setting.mvpview.AppDownloadView;

public class AppDownloadPresenter extends BaseMvpPresent<AppDownloadView> {
}
