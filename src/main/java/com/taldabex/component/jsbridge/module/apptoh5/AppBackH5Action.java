/*
 * App-to-page message whose params hold only the action name "appBackH5", with no entity.
 */
package com.taldabex.component.jsbridge.module.apptoh5;

import com.taldabex.component.jsbridge.bridge.BridgeWebView;
import com.taldabex.component.jsbridge.module.apptoh5.base.QDWebBaseAction;

import java.util.HashMap;

public class AppBackH5Action extends QDWebBaseAction {

    public AppBackH5Action(BridgeWebView webview) {
        super(webview);
    }

    @Override
    public HashMap<String, Object> getParams() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("action", "appBackH5");
        return params;
    }
}
