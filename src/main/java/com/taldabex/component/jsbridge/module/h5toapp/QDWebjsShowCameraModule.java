/*
 * Handles "jsShowCamera" by reading a WebImageTypeEntity payload and asking the listener to open
 * album selection with the requested image count and type.
 */
package com.taldabex.component.jsbridge.module.h5toapp;

import com.taldabex.component.jsbridge.bridge.CallBackFunction;
import com.taldabex.component.jsbridge.entity.WebImageTypeEntity;
import com.taldabex.component.jsbridge.module.h5toapp.base.QDWebQDBridgeFuncModule;

public class QDWebjsShowCameraModule extends QDWebQDBridgeFuncModule<WebImageTypeEntity> {

    public QDWebjsShowCameraModule() {
        super(WebImageTypeEntity.class);
    }

    /**
     * Nothing happens without a listener, and the callback is not answered here.
     */
    @Override
    public void doAction(WebImageTypeEntity object, CallBackFunction function) {
        if (webActionListener != null) {
            webActionListener.onSelectAlum(object.getImageNum(), object.getImageType());
        }

    }

    @Override
    public String getAction() {
        return "jsShowCamera";
    }
}
