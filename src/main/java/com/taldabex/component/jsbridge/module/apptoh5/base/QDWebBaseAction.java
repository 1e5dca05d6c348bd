/*
 * Base for native-to-page messages: a subclass supplies getParams, and sendAction turns that map
 * into JSON and passes it to the web view's "webviewCallback" handler.
 */
package com.taldabex.component.jsbridge.module.apptoh5.base;

import com.taldabex.component.jsbridge.bridge.BridgeWebView;
import com.taldabex.component.jsbridge.bridge.CallBackFunction;

import json.parser.core.JsonParamEncoder;

import java.util.HashMap;

public abstract class QDWebBaseAction {

    public BridgeWebView webView;


    public QDWebBaseAction(BridgeWebView webView) {
        this.webView = webView;
    }



    /**
     * The reply callback is empty, so anything the page answers is dropped. webView must be set
     * before this is called.
     */
    public void sendAction(){


        webView.callHandler("webviewCallback", JsonParamEncoder.encode(getParams()), new CallBackFunction() {
            @Override
            public void onCallBack(String data) {
            }
        });
    }



    public abstract HashMap<String,Object> getParams();





}
