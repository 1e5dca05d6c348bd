/*
 * Pairs an ImageCallbackBean with the action "imageFromApp". It uses the same {action, entity}
 * shape as the other app-to-page actions, built fresh on each getParams call.
 */
package com.taldabex.component.jsbridge.module.apptoh5;

import com.taldabex.component.jsbridge.bridge.BridgeWebView;
import com.taldabex.component.jsbridge.bean.ImageCallbackBean;
import com.taldabex.component.jsbridge.module.apptoh5.base.QDWebBaseAction;

import java.util.HashMap;

public class ImageResultAction extends QDWebBaseAction {

    /**
     * Public and mutable; replacing it before getParams runs changes what is sent.
     */
    public ImageCallbackBean images;

    public ImageResultAction(BridgeWebView webview, ImageCallbackBean images) {
        super(webview);
        this.images = images;
    }

    @Override
    public HashMap<String, Object> getParams() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("action", "imageFromApp");
        params.put("entity", images);
        return params;
    }
}
