/*
 * Handles "jsShowMenuList" by handing the menu list from a WebMenuEntity payload to the listener.
 */
package com.taldabex.component.jsbridge.module.h5toapp;

import com.taldabex.component.jsbridge.bridge.CallBackFunction;
import com.taldabex.component.jsbridge.entity.WebMenuEntity;
import com.taldabex.component.jsbridge.module.h5toapp.base.QDWebQDBridgeFuncModule;

public class QDWebjsShowMenuListModule extends QDWebQDBridgeFuncModule<WebMenuEntity> {

    public QDWebjsShowMenuListModule() {
        super(WebMenuEntity.class);
    }

    /**
     * With no listener set, the call is dropped. The list is passed on as given, and the callback
     * is unused.
     */
    @Override
    public void doAction(WebMenuEntity object, CallBackFunction function) {
        if (webActionListener != null) {
            webActionListener.onShowMenu(object.getMenuList());
        }

    }



    @Override
    public String getAction() {
        return "jsShowMenuList";
    }
}
