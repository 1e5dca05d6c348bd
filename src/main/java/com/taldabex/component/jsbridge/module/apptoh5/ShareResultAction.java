/*
 * Sends a share reply as "shareResult", carrying the platform and an outcome flag nested under
 * "entity".
 */
package com.taldabex.component.jsbridge.module.apptoh5;

import com.taldabex.component.jsbridge.bridge.BridgeWebView;
import com.taldabex.component.jsbridge.module.apptoh5.base.QDWebBaseAction;

import java.util.HashMap;
import java.util.Map;

public class ShareResultAction extends QDWebBaseAction {

    /**
     * The outcome values are "1" and "0", and QDWebjsShareModule passes the same literals to its
     * listener. These fields are not final, so reassigning one changes it for every user.
     */
    public static String ResultSuccess = "1";
    public static String ResultFail = "0";

    public String shareType;

    public String shareResult;

    /**
     * Note the parameter order: share type first, then the result, although the fields are
     * assigned the other way round.
     */
    public ShareResultAction(BridgeWebView webview,String shareType, String shareResult) {
        super(webview);
        this.shareResult = shareResult;
        this.shareType = shareType;
    }



    @Override
    public HashMap<String, Object> getParams() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("action", "shareResult");

        Map<String, Object> entity = new HashMap<>();
        entity.put("shareType", shareType);
        entity.put("shareResult", shareResult);
        params.put("entity", entity);
        return params;
    }


}
