/*
 * Handles the page's payload-free close action by calling onClose on the host's web-action
 * listener; if no listener was supplied, nothing happens.
 */
package com.taldabex.component.jsbridge.module.h5toapp;

import com.taldabex.component.jsbridge.bridge.CallBackFunction;
import com.taldabex.component.jsbridge.global.QDBridgeManager;
import com.taldabex.component.jsbridge.module.h5toapp.base.QDWebQDBridgeFuncNullModule;

/**
 * 关闭页面
 */
public class QDWebjsToolCloseWebPageModule extends QDWebQDBridgeFuncNullModule {

    @Override
    public String getAction() {
        // The page must send exactly this action name to reach this handler.
        return "jsToolCloseWebPage";
    }

    @Override
    public void doAction(CallBackFunction callBackFunction) {
        // Reads the field into a local so the null check and the call use the same reference.
        QDBridgeManager.WebActionListener webActionListener = this.webActionListener;
        if (webActionListener != null) {
            webActionListener.onClose();
        }
    }
}
