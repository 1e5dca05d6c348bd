/*
 * Handles "jsGetCurrentLocation" by asking the web-action listener to fetch a location. With no
 * listener it does nothing, and the callback passed in is never used.
 */
package com.taldabex.component.jsbridge.module.h5toapp;

import com.taldabex.component.jsbridge.bridge.CallBackFunction;
import com.taldabex.component.jsbridge.module.h5toapp.base.QDWebQDBridgeFuncNullModule;

public class QDWebjsGetCurrentLocationModule extends QDWebQDBridgeFuncNullModule {
    @Override
    public void doAction(CallBackFunction function) {
        if (webActionListener != null){
            webActionListener.onGetLocatioin();
        }
    }

    @Override
    public String getAction() {
        return "jsGetCurrentLocation";
    }
}
