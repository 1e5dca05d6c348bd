/*
 * Base for bridge actions that carry no payload. The JSON is parsed as a BaseBean, which is then
 * dropped, so only the callback reaches the subclass's one-argument doAction.
 */
package com.taldabex.component.jsbridge.module.h5toapp.base;

import com.taldabex.component.basemodule.bean.BaseBean;
import com.taldabex.component.jsbridge.bridge.CallBackFunction;

public abstract class QDWebQDBridgeFuncNullModule extends QDWebQDBridgeFuncModule<BaseBean> {

    public QDWebQDBridgeFuncNullModule() {
        super(BaseBean.class);
    }

    @Override
    public void doAction(BaseBean baseBean, CallBackFunction callBackFunction) {
        doAction(callBackFunction);
    }

    public abstract void doAction(CallBackFunction callBackFunction);
}
