/*
 * Lists the callbacks a presenter invokes on its activity through the proxy that BaseMvpPresent
 * builds.
 */
package com.taldabex.component.basemodule.activity.component.mvp;

public interface BaseMvpView {
    void showLoading();
    void showLoading(String message);
    void hideLoading();
    void showEmptyLayout();
    void hideEmptyLayout();
    void showToast(String message);
}
