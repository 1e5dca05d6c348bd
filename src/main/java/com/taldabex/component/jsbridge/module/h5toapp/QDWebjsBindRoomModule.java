/*
 * Handles "jsBindRoom" by calling PageHelper.doBindRoomSuccess directly, with no listener check
 * and no payload. The callback is left unanswered.
 */
package com.taldabex.component.jsbridge.module.h5toapp;

import com.taldabex.component.jsbridge.bridge.CallBackFunction;
import com.taldabex.component.jsbridge.global.PageHelper;
import com.taldabex.component.jsbridge.module.h5toapp.base.QDWebQDBridgeFuncNullModule;

public class QDWebjsBindRoomModule extends QDWebQDBridgeFuncNullModule {
    @Override
    public void doAction(CallBackFunction function) {
        PageHelper.doBindRoomSuccess();
    }

    @Override
    public String getAction() {
        return "jsBindRoom";
    }
}
