/*
 * Handles "jsSnapshot": it parses the same WebImageTypeEntity payload as jsShowCamera but passes
 * only its image type to the listener's snapshot request.
 */
package com.taldabex.component.jsbridge.module.h5toapp;

import com.taldabex.component.jsbridge.bridge.CallBackFunction;
import com.taldabex.component.jsbridge.entity.WebImageTypeEntity;
import com.taldabex.component.jsbridge.module.h5toapp.base.QDWebQDBridgeFuncModule;

public class QDWebjsSnapshotModule extends QDWebQDBridgeFuncModule<WebImageTypeEntity> {

    public QDWebjsSnapshotModule() {
        super(WebImageTypeEntity.class);
    }

    /**
     * Does nothing without a listener, and the callback is left unanswered.
     */
    @Override
    public void doAction(WebImageTypeEntity object, CallBackFunction function) {
        if (webActionListener != null) {
            webActionListener.onSnapshot(object.getImageType());
        }
    }

    @Override
    public String getAction() {
        return "jsSnapshot";
    }
}
