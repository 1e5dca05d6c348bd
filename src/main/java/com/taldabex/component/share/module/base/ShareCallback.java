/*
 * Listener for the share panel that reports a cancel tap or the module to display.
 */
package com.taldabex.component.share.module.base;

public interface ShareCallback {
    /**
     * 点击取消按钮回调
     */
    void cancelClick();

    /**
     * 显示模块回调
     */
    void onShowModule(BaseShareModule itemModule);
}
