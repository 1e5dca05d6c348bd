/* Stand-in for Umeng Share's WeChat callback activity (not served; a share service): the base of the app's
 * wxapi.WXEntryActivity, an Activity that takes WeChat's callbacks. Login answers are handled by the subclass;
 * share answers reach this base, which hands them to the share waiting for them (UMShareAPI) and closes the page. */
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.umeng.socialize.UMShareAPI;

public class WXCallbackActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The intent is not handed to the WeChat API here, so the subclass must do it, while the
        // SDK's activity does it itself.
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
            UMShareAPI.get(this).onWXResp(resp);
        }
        finish();
    }
}
