/*
 * Base for page-to-app bridge handlers that also need an Android context and the host's web-action
 * listener. The four-argument doAction stores both in public fields and then hands the JSON and
 * callback to doParse. Subclasses can therefore read mContext and webActionListener while they
 * handle the request.
 */
package com.taldabex.component.jsbridge.module.h5toapp.base;

import android.content.Context;

import com.taldabex.component.jsbridge.bridge.BaseBridgeFuncModule;
import com.taldabex.component.jsbridge.bridge.CallBackFunction;
import com.taldabex.component.jsbridge.global.QDBridgeManager;

public abstract class QDWebQDBridgeFuncModule<T> extends BaseBridgeFuncModule<T> {

    public Context mContext;

    public QDBridgeManager.WebActionListener webActionListener;

    public QDWebQDBridgeFuncModule(Class<T> tClass) {
        super(tClass);
    }

    public void doAction(Context context, QDBridgeManager.WebActionListener webActionListener, String jsonStr, CallBackFunction callBackFunction) {
        // Both fields are set before doParse so that code reached from it sees this call's context
        // and listener. They stay set afterwards and are replaced on the next call.
        this.mContext = context;
        this.webActionListener = webActionListener;
        doParse(jsonStr, callBackFunction);
    }
}
