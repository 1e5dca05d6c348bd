/*
 * Reports a WebMenuBean to the page under the action "menuClick". The map is built fresh each time
 * from the bean reference kept at construction.
 */
package com.taldabex.component.jsbridge.module.apptoh5;

import com.taldabex.component.jsbridge.bridge.BridgeWebView;
import com.taldabex.component.jsbridge.bean.WebMenuBean;
import com.taldabex.component.jsbridge.module.apptoh5.base.QDWebBaseAction;

import java.util.HashMap;

public class MenuClickAction extends QDWebBaseAction {

    /**
     * Public and mutable; the value present when getParams runs is the one sent.
     */
    public WebMenuBean menu;

    public MenuClickAction(BridgeWebView webview, WebMenuBean menu) {
        super(webview);
        this.menu = menu;
    }

    @Override
    public HashMap<String, Object> getParams() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("action", "menuClick");
        params.put("entity", menu);
        return params;
    }
}
