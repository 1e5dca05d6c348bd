/*
 * Handles the page's "jsAppInfo" call by asking the web-action listener for app info. With no
 * listener set it does nothing, and the callback is never used.
 */
package com.taldabex.component.jsbridge.module.h5toapp;

import com.taldabex.component.jsbridge.bridge.CallBackFunction;
import com.taldabex.component.jsbridge.module.h5toapp.base.QDWebQDBridgeFuncNullModule;

public class QDWebjsAppInfoModule extends QDWebQDBridgeFuncNullModule {
    @Override
    public void doAction(CallBackFunction function) {
        if (webActionListener != null){
            webActionListener.onGetAppInfo();
        }

    }

    @Override
    public String getAction() {
        return "jsAppInfo";
    }
}
