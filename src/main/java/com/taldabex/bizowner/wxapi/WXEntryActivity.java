/*
 * Receives WeChat SDK callbacks and turns login authorisation results into WeChatCodeEvent posts
 * on the event bus. onCreate and onNewIntent pass the launching intent to the IWXAPI, which calls
 * back onReq or onResp. Both callbacks run an empty hook for subclasses and then finish the
 * activity. Only responses of type 1 go to handleAuthResp. It maps the WeChat error code to an
 * event code and a localized message, and only when the response state matches WX_LOGIN_STATE.
 */
package com.taldabex.bizowner.wxapi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.taldabex.bizowner.R;
import com.taldabex.component.basemodule.base.BaseDataConfig;
import com.taldabex.component.basemodule.bus.EventBusUtils;
import com.taldabex.component.login.event.WeChatCodeEvent;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.weixin.view.WXCallbackActivity;

/**
 * <br>================================================
 * <br>
 * Class Name：WXEntryActivity
 * <p>
 * Class Description：微信登录回调Activity
 * <p>
 * <br>================================================
 */
public class WXEntryActivity extends WXCallbackActivity implements IWXAPIEventHandler {

    /**
     * Compared with the state echoed back in an auth response. A response carrying any other state
     * is reported as unknown (event code 4), whatever its errCode.
     */
    public static final String WX_LOGIN_STATE = "STATE_WX_LOGIN";

    /**
     * Matched against BaseResp.getType() in onResp. Every other type is passed to the superclass
     * handler instead.
     */
    public static final int TYPE_AUTH_RESP = 1;
    public static final int TYPE_AUTH_OTHER = 2;


    public IWXAPI wxApi;

    public Context context;

    /**
     * Instance field that flips to false after the first successful post. A second ERR_OK response
     * delivered to the same activity instance posts nothing.
     */
    public boolean sendSuccessOnce = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.context = this;
        // The app id comes from BaseDataConfig. handleIntent parses the launching intent and
        // dispatches to onReq or onResp on this handler.
        wxApi = WXAPIFactory.createWXAPI(this, BaseDataConfig.getWXAppId(), false);
        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so later getIntent calls see it, not the one that first created
        // the activity.
        setIntent(intent);
        try {
            //handleIntent方法，并调用onReq、onResp等方法实现回调
            wxApi.handleIntent(intent, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {
        super.onReq(baseReq);
        switch (baseReq.getType()) {
            case ConstantsAPI.COMMAND_GETMESSAGE_FROM_WX:
                //收到微信消息，进行微信的回调处理
                break;
            default:
                break;
        }
        // The subclass hook runs after the switch. The activity then closes, so each request is
        // handled once and does not stay on screen.
        handleReq(baseReq);
        finish();
    }


    @Override
    public void onResp(BaseResp baseResp) {
        // A null response is ignored, and the activity is not finished in that case.
        if (baseResp == null) {
            return;
        }
        switch (baseResp.getType()) {
            case TYPE_AUTH_RESP:
                handleAuthResp(baseResp);
                break;
            default:
                super.onResp(baseResp);
                break;
        }
        // Runs for auth and non-auth responses alike, after the type-specific handling and before
        // the activity closes.
        handleResp(baseResp);
        this.finish();
    }

    /**
     * 处理微信发送过来的请求
     *
     * @param baseResp baseResp
     */
    public void handleReq(BaseReq baseResp) {

    }

    /**
     * 处理微信发送过来的响应
     *
     * @param baseResp baseResp
     */
    public void handleResp(BaseResp baseResp) {

    }

    /**
     * 授权回调类型
     * 错误码
     * 0       成功
     * -2      用户取消
     * -3      发送失败
     * -4      授权被拒绝
     * 其他    未知错误
     *
     * @param baseResp 微信响应
     */
    private void handleAuthResp(BaseResp baseResp) {
        // The cast relies on a type-1 response being a SendAuth.Resp, which carries code and
        // state.
        SendAuth.Resp resp = (SendAuth.Resp) baseResp;
        String code = resp.code;
        String source = "";
        // Event codes posted: 0 for success, 1 for user cancel, 2 for denied, 3 for send failed,
        // and 4 for anything else. The auth code is passed through unchanged in every case.
        if (WX_LOGIN_STATE.equals(resp.state)) {
            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                    source = BaseDataConfig.getApplicationContext().getResources().getString(R.string.qd_login_errcode_deny);
                    EventBusUtils.post(new WeChatCodeEvent(2, resp.code, source));
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    source = BaseDataConfig.getApplicationContext().getResources().getString(R.string.qd_login_errcode_cancel);
                    EventBusUtils.post(new WeChatCodeEvent(1, resp.code, source));
                    break;
                case BaseResp.ErrCode.ERR_SENT_FAILED:
                    source = BaseDataConfig.getApplicationContext().getResources().getString(R.string.qd_login_errcode_failed);
                    EventBusUtils.post(new WeChatCodeEvent(3, resp.code, source));
                    break;
                case BaseResp.ErrCode.ERR_OK:
                    source = BaseDataConfig.getApplicationContext().getResources().getString(R.string.qd_login_errcode_success);
                    // Example: two ERR_OK responses reach this instance. The first posts code 0
                    // and sets the flag to false. The second only loads the message string.
                    if (sendSuccessOnce) {
                        EventBusUtils.post(new WeChatCodeEvent(0, resp.code, source));
                        sendSuccessOnce = !sendSuccessOnce;
                    }
                    break;
                default:
                    source = BaseDataConfig.getApplicationContext().getResources().getString(R.string.qd_login_errcode_unknown);
                    EventBusUtils.post(new WeChatCodeEvent(4, resp.code, source));
                    break;
            }
        } else {
            source = BaseDataConfig.getApplicationContext().getResources().getString(R.string.qd_login_errcode_unknown);
            EventBusUtils.post(new WeChatCodeEvent(4, resp.code, source));
        }
    }

}
