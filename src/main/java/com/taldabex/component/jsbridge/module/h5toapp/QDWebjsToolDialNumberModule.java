/*
 * Binds the dial-number bridge action to a WebCallEntity payload. Its doAction does nothing with
 * the parsed entity or the callback.
 */
package com.taldabex.component.jsbridge.module.h5toapp;

import com.taldabex.component.jsbridge.bridge.CallBackFunction;
import com.taldabex.component.jsbridge.entity.WebCallEntity;
import com.taldabex.component.jsbridge.module.h5toapp.base.QDWebQDBridgeFuncModule;

public class QDWebjsToolDialNumberModule extends QDWebQDBridgeFuncModule<WebCallEntity> {

    public QDWebjsToolDialNumberModule(){
        // Passes the payload class so the base can parse the incoming JSON into a WebCallEntity.
        super(WebCallEntity.class);
    }

    @Override
    public String getAction() {
        return "jsToolDialNumber";
    }

    @Override
    public void doAction(WebCallEntity entity, CallBackFunction callBackFunction) {
    }
}
