/*
 * Sends the scanned text to the page as "scanResult", with the text nested under "entity".
 */
package com.taldabex.component.jsbridge.module.apptoh5;

import com.taldabex.component.jsbridge.bridge.BridgeWebView;
import com.taldabex.component.jsbridge.module.apptoh5.base.QDWebBaseAction;

import java.util.HashMap;
import java.util.Map;

public class ScanResultAction extends QDWebBaseAction {


    public String scannerTextKey;

    public ScanResultAction(BridgeWebView webview, String scannerTextKey) {
        super(webview);
        this.scannerTextKey = scannerTextKey;
    }



    /**
     * Builds a fresh map on every call. The stored text goes under "scannerTextKey" as given, null
     * included.
     */
    @Override
    public HashMap<String, Object> getParams() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("action", "scanResult");

        Map<String, Object> entity = new HashMap<>();
        entity.put("scannerTextKey", scannerTextKey);
        params.put("entity", entity);
        return params;
    }


}
