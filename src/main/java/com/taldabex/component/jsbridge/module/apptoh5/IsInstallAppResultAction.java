/*
 * Sends the answer to an install check back to the page as a flat map under the same
 * "jsIsIntallApp" action name that the h5toapp module listens for.
 */
package com.taldabex.component.jsbridge.module.apptoh5;

import com.taldabex.component.jsbridge.bridge.BridgeWebView;
import com.taldabex.component.jsbridge.module.apptoh5.base.QDWebBaseAction;

import java.util.HashMap;

public class IsInstallAppResultAction extends QDWebBaseAction {
    public Integer appNameType;
    public Boolean isInstall;


    public IsInstallAppResultAction(BridgeWebView webview, Integer appNameType, Boolean isInstall) {
        super(webview);
        this.appNameType = appNameType;
        this.isInstall = isInstall;
    }


    /**
     * Keys keep the "Intall" spelling shown, and changing them changes what the page receives.
     * Both values are boxed and may be null.
     */
    @Override
    public HashMap<String, Object> getParams() {
        HashMap<String, Object> params = new HashMap<>();

        params.put("action", "jsIsIntallApp");
        params.put("appNameType", appNameType);
        params.put("isIntall", isInstall);

        return params;
    }
}
