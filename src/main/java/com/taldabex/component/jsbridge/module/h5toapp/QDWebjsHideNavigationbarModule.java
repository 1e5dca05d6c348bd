/*
 * Handles "jsHideNavigationbar": the page's payload is read as a WebNavTypeEntity, and its alpha
 * value is handed to the listener.
 */
package com.taldabex.component.jsbridge.module.h5toapp;

import com.taldabex.component.jsbridge.bridge.CallBackFunction;
import com.taldabex.component.jsbridge.entity.WebNavTypeEntity;
import com.taldabex.component.jsbridge.module.h5toapp.base.QDWebQDBridgeFuncModule;

public class QDWebjsHideNavigationbarModule extends QDWebQDBridgeFuncModule<WebNavTypeEntity> {

    public QDWebjsHideNavigationbarModule() {
        super(WebNavTypeEntity.class);
    }

    /**
     * Does nothing when no listener is set, and the payload is read only once a listener exists.
     * The callback is not answered.
     */
    @Override
    public void doAction(WebNavTypeEntity object, CallBackFunction function) {

        if (webActionListener != null) {
            webActionListener.onHideNavigationbar(object.getAlpha());
        }

    }

    @Override
    public String getAction() {
        return "jsHideNavigationbar";
    }
}
