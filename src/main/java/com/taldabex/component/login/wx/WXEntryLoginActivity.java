/*
 * Receives the WeChat SDK callback for a login authorization and turns it into an event on the
 * app's event bus. Both onCreate and onNewIntent hand the incoming intent to an IWXAPI built from
 * the configured app id. That API calls back onReq or onResp on this activity. Each callback runs
 * a subclass hook and then finishes the activity, so the screen lasts for one callback. For an
 * authorization response, doLoginOperation maps the result to a WeChatCodeEvent carrying a numeric
 * status, the returned code and a localized message.
 */
package com.taldabex.component.login.wx;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.taldabex.component.basemodule.base.BaseDataConfig;
import com.taldabex.component.basemodule.bus.EventBusUtils;
import com.taldabex.component.login.R;
import com.taldabex.component.login.event.WeChatCodeEvent;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信授权回调Activity
 */
public class WXEntryLoginActivity extends Activity implements IWXAPIEventHandler {

    public static final String TAG = WXEntryLoginActivity.class.getSimpleName();
    public static final int WX_TYPE_LOGIN = 1;
    public static final int WX_TYPE_SHARE = 2;
    public static final String STATE_WX_LOGIN = "STATE_WX_LOGIN";

    public IWXAPI api;
    public boolean isClose = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, BaseDataConfig.getWXAppId(), false);

        try {
            Intent intent = getIntent();
            // Any exception from the SDK while reading the launch intent is printed and swallowed.
            // No callback then runs, so nothing finishes the activity.
            api.handleIntent(intent, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this intent rather than the one that
        // created the activity.
        setIntent(intent);
        try {
            api.handleIntent(intent, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {
        switch (baseReq.getType()) {
            case ConstantsAPI.COMMAND_GETMESSAGE_FROM_WX:
                break;
            default:
                break;
        }
        // Subclasses get every request through onHandleReq, and the activity then closes whatever
        // the request type was.
        onHandleReq(baseReq);
        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        if (baseResp == null) return;
        switch (baseResp.getType()) {
            case ConstantsAPI.COMMAND_SENDAUTH:
                // Only authorization responses are cast to SendAuth.Resp; other response types go
                // straight to the subclass hook.
                doLoginOperation(baseResp);
                break;
        }
        onHandleResp(baseResp);
        finish();
    }

    /**
     * 处理登录操作
     */
    private void doLoginOperation(BaseResp baseResp) {
        SendAuth.Resp sendAuth = (SendAuth.Resp) baseResp;
        String code = sendAuth.code;
        // The state must equal the value sent with the authorization request. A response with any
        // other state, including null, is posted as status 4 with the unknown-error message,
        // whatever its errCode.
        if (STATE_WX_LOGIN.equals(sendAuth.state)) {
            // Statuses posted: 0 allowed, 1 cancelled, 2 denied, 3 send failed, 4 any other
            // errCode. The code field is forwarded for every status, so listeners must check the
            // status before using it.
            switch (sendAuth.errCode) {
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                    //用户拒绝
                    String errDeny = BaseDataConfig.getApplicationContext().getResources()
                                                   .getString(R.string.qd_login_errcode_deny);
                    EventBusUtils.post(new WeChatCodeEvent(2, sendAuth.code, errDeny));
                    break;
                case BaseResp.ErrCode.ERR_OK:
                    //用户允许
                    String success = BaseDataConfig.getApplicationContext().getResources()
                                                   .getString(R.string.qd_login_errcode_success);
                    EventBusUtils.post(new WeChatCodeEvent(0, sendAuth.code, success));
                    break;
                case BaseResp.ErrCode.ERR_SENT_FAILED:
                    //发送失败
                    String errSend = BaseDataConfig.getApplicationContext().getResources()
                                                   .getString(R.string.qd_login_errcode_failed);
                    EventBusUtils.post(new WeChatCodeEvent(3, sendAuth.code, errSend));
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    //用户取消
                    String errCancel = BaseDataConfig.getApplicationContext().getResources()
                                                     .getString(R.string.qd_login_errcode_cancel);
                    EventBusUtils.post(new WeChatCodeEvent(1, sendAuth.code, errCancel));
                    break;
                default:
                    String errDefault = BaseDataConfig.getApplicationContext().getResources()
                                                      .getString(R.string.qd_login_errcode_unknown);
                    EventBusUtils.post(new WeChatCodeEvent(4, sendAuth.code, errDefault));
                    break;
            }

        } else {
            String errDefault = BaseDataConfig.getApplicationContext().getResources()
                                              .getString(R.string.qd_login_errcode_unknown);
            EventBusUtils.post(new WeChatCodeEvent(4, sendAuth.code, errDefault));
        }
    }

    /**
     * 收到微信发来的请求时回调，供子类处理
     */
    public void onHandleReq(BaseReq baseReq) {

    }

    /**
     * 第三方应用发送到微信的请求处理后的响应结果，会回调到该方法
     */
    public void onHandleResp(BaseResp baseResp) {

    }
}
