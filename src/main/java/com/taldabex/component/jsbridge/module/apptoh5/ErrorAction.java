/*
 * Sends an error reply to the page as an "action":"result" message, with an error code and a
 * message nested under "entity".
 */
package com.taldabex.component.jsbridge.module.apptoh5;

import com.taldabex.component.jsbridge.bridge.BridgeWebView;
import com.taldabex.component.jsbridge.module.apptoh5.base.QDWebBaseAction;

import java.util.HashMap;
import java.util.Map;

public class ErrorAction extends QDWebBaseAction {

    public String errorCode;

    public String msg;

    public ErrorAction(BridgeWebView webview,String errorCode,String msg) {
        super(webview);
        this.errorCode = errorCode;
        this.msg = msg;
    }



    /**
     * Nests the two values under "entity". A null msg becomes "error", while a null errorCode is
     * passed through as null.
     */
    @Override
    public HashMap<String, Object> getParams() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("action", "result");

        Map<String, Object> entity = new HashMap<>();
        entity.put("errorCode", errorCode);
        entity.put("msg", msg == null ? "error" : msg);
        params.put("entity", entity);
        return params;
    }


}
