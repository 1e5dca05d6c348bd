/*
 * Sends a payment reply whose five string fields go to the page in one flat map.
 */
package com.taldabex.component.jsbridge.module.apptoh5;

import com.taldabex.component.jsbridge.bridge.BridgeWebView;
import com.taldabex.component.jsbridge.module.apptoh5.base.QDWebBaseAction;

import java.util.HashMap;

public class PaySuccessAction extends QDWebBaseAction {

    public String payType;
    public String code;
    public String posURL;
    public String orderCode;
    public String payBusinessType;



    /**
     * The arguments map one-to-one onto the fields in declaration order.
     */
    public PaySuccessAction(BridgeWebView webview,String payType,String code,String posURL,String orderCode,String payBusinessType) {
        super(webview);
        this.payType = payType;
        this.code = code;
        this.posURL = posURL;
        this.orderCode = orderCode;
        this.payBusinessType = payBusinessType;
    }



    /**
     * Unlike the other replies, this map is tagged with "eventType" rather than "action" and has
     * no "entity" wrapper. Every value is passed as given, nulls included.
     */
    @Override
    public HashMap<String, Object> getParams() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("eventType", "jsShowQDPay");
        params.put("payType", payType);
        params.put("code", code);
        params.put("posURL", posURL);
        params.put("orderCode", orderCode);
        params.put("payBusinessType", payBusinessType);

        return params;
    }


}
