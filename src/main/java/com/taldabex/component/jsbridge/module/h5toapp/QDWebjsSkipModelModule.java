/*
 * Handles "jsSkipModel" by reading a WebSkipModelEntity payload and passing its skip value to the
 * listener's onSkipModel.
 */
package com.taldabex.component.jsbridge.module.h5toapp;

import com.taldabex.component.jsbridge.bridge.CallBackFunction;
import com.taldabex.component.jsbridge.entity.WebSkipModelEntity;
import com.taldabex.component.jsbridge.module.h5toapp.base.QDWebQDBridgeFuncModule;

public class QDWebjsSkipModelModule extends QDWebQDBridgeFuncModule<WebSkipModelEntity> {
    public QDWebjsSkipModelModule() {
        super(WebSkipModelEntity.class);
    }

    /**
     * The payload is read only when a listener is set; otherwise the call is ignored. The callback
     * is never answered.
     */
    @Override
    public void doAction(WebSkipModelEntity object, CallBackFunction function) {

        if (webActionListener != null){
            webActionListener.onSkipModel(object.getSkip());
        }

    }

    @Override
    public String getAction() {
        return "jsSkipModel";
    }
}
