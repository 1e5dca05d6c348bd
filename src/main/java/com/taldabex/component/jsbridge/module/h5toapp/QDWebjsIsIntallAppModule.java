/*
 * Handles the page's "jsIsIntallApp" check by reading a WebAppTypeEntity payload and passing its
 * app type to the listener.
 */
package com.taldabex.component.jsbridge.module.h5toapp;

import com.taldabex.component.jsbridge.bridge.CallBackFunction;
import com.taldabex.component.jsbridge.entity.WebAppTypeEntity;
import com.taldabex.component.jsbridge.module.h5toapp.base.QDWebQDBridgeFuncModule;

public class QDWebjsIsIntallAppModule extends QDWebQDBridgeFuncModule<WebAppTypeEntity> {
    public QDWebjsIsIntallAppModule() {
        super(WebAppTypeEntity.class);
    }

    /**
     * Nothing happens without a listener. The answer is not sent through the callback here;
     * IsInstallAppResultAction carries the same action name back to the page.
     */
    @Override
    public void doAction(WebAppTypeEntity object, CallBackFunction function) {

        if (webActionListener != null) {
            webActionListener.onIsInstallApp(object.getAppNameType());
        }

    }

    @Override
    public String getAction() {
        return "jsIsIntallApp";
    }
}
