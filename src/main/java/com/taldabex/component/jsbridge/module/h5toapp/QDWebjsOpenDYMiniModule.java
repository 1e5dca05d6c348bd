/*
 * Handles "jsOpenDYMini" by launching a mini program through the WeChat open SDK, using the user
 * name and path from the page's payload.
 */
package com.taldabex.component.jsbridge.module.h5toapp;

import android.util.Log;

import com.taldabex.component.basemodule.base.BaseDataConfig;
import com.taldabex.component.jsbridge.bridge.CallBackFunction;
import com.taldabex.component.jsbridge.entity.WebDYPayParamEntity;
import com.taldabex.component.jsbridge.module.h5toapp.base.QDWebQDBridgeFuncModule;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class QDWebjsOpenDYMiniModule extends QDWebQDBridgeFuncModule<WebDYPayParamEntity> {
    public QDWebjsOpenDYMiniModule() {
        super(WebDYPayParamEntity.class);
    }

    /**
     * Creates a new IWXAPI for the configured app id on every call, then sends the request without
     * checking its result or answering the callback. String.valueOf makes a null path log as
     * "null" instead of throwing.
     */
    @Override
    public void doAction(WebDYPayParamEntity object, CallBackFunction function) {

        IWXAPI api = WXAPIFactory.createWXAPI(mContext, BaseDataConfig.getWXAppId());
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = object.getUserName();
        req.path = object.getPath();
        Log.e("path:",String.valueOf(object.getPath()));
        req.miniprogramType = 0;
        api.sendReq(req);

    }

    @Override
    public String getAction() {
        return "jsOpenDYMini";
    }
}
