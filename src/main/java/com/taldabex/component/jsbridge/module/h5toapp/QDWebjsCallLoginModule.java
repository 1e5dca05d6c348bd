/*
 * Handles "jsCallLogin" by passing the module's context to PageHelper.gotoLoginActivity. There is
 * no payload, and the callback is left unused.
 */
package com.taldabex.component.jsbridge.module.h5toapp;

import com.taldabex.component.jsbridge.bridge.CallBackFunction;
import com.taldabex.component.jsbridge.global.PageHelper;
import com.taldabex.component.jsbridge.module.h5toapp.base.QDWebQDBridgeFuncNullModule;

public class QDWebjsCallLoginModule extends QDWebQDBridgeFuncNullModule {

    @Override
    public void doAction(CallBackFunction function) {
        PageHelper.gotoLoginActivity(mContext);
    }

    @Override
    public String getAction() {
        return "jsCallLogin";
    }
}
