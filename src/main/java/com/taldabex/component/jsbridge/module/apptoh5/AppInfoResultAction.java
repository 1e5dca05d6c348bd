/*
 * Pairs an AppInfoCallBackBean with the action "appInfo". The bean reference is stored at
 * construction and put into the map each time getParams runs, so changes made to it before sending
 * are what the page receives.
 */
package com.taldabex.component.jsbridge.module.apptoh5;

import com.taldabex.component.jsbridge.bridge.BridgeWebView;
import com.taldabex.component.jsbridge.bean.AppInfoCallBackBean;
import com.taldabex.component.jsbridge.module.apptoh5.base.QDWebBaseAction;

import java.util.HashMap;

public class AppInfoResultAction extends QDWebBaseAction {

    public AppInfoCallBackBean appInfo;

    public AppInfoResultAction(BridgeWebView webview, AppInfoCallBackBean appInfo) {
        super(webview);
        this.appInfo = appInfo;
    }

    @Override
    public HashMap<String, Object> getParams() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("action", "appInfo");
        // A null appInfo goes into the map as null, since HashMap accepts null values.
        params.put("entity", appInfo);
        return params;
    }
}
