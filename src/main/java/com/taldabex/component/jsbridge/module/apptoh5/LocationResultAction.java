/*
 * Sends a location reply to the page as "locationResult", with a status code and coordinates
 * nested under "entity".
 */
package com.taldabex.component.jsbridge.module.apptoh5;

import com.taldabex.component.jsbridge.bridge.BridgeWebView;
import com.taldabex.component.jsbridge.module.apptoh5.base.QDWebBaseAction;

import java.util.HashMap;
import java.util.Map;

public class LocationResultAction extends QDWebBaseAction {
    public int code;
    public String longitude;
    public String latitude;


    /**
     * Takes latitude before longitude, the reverse of the field order, so callers must pass the
     * arguments in this order.
     */
    public LocationResultAction(BridgeWebView webview, int code, String latitude, String longitude) {
        super(webview);
        this.code = code;
        this.latitude = latitude;
        this.longitude = longitude;

    }


    /**
     * The coordinates stay strings as given, and the int code is boxed into the map.
     */
    @Override
    public HashMap<String, Object> getParams() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("action", "locationResult");

        Map<String, Object> entity = new HashMap<>();
        entity.put("code", code);
        entity.put("latitude", latitude);
        entity.put("longitude", longitude);
        params.put("entity", entity);
        return params;
    }


}
