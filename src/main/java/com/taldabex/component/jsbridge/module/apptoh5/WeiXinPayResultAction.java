/*
 * Sends a payment result back to the page as a flat "weiXinPayResult" map with a pay type and
 * result code.
 */
package com.taldabex.component.jsbridge.module.apptoh5;

import com.taldabex.component.jsbridge.bridge.BridgeWebView;
import com.taldabex.component.jsbridge.module.apptoh5.base.QDWebBaseAction;

import java.util.HashMap;

public class WeiXinPayResultAction extends QDWebBaseAction {

    public String payType;
    public String code;



    public WeiXinPayResultAction(BridgeWebView webview,String payType,String code) {
        super(webview);
        this.payType = payType;
        this.code = code;
    }



    /**
     * Unlike the share and scan replies, the values sit beside "action" rather than under
     * "entity". Nulls are passed as given.
     */
    @Override
    public HashMap<String, Object> getParams() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("action", "weiXinPayResult");
        params.put("payType", payType);
        params.put("code", code);

        return params;
    }


}
