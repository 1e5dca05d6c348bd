/*
 * Exercises WeChat login by handing WXEntryActivity the answer that fromWeChat builds with
 * WeChatApp.answer, while a login page opened by LoginActivityTest.openLogin waits. The server
 * creates a user keyed by wxOpenId. For an account with no phone, the login page starts
 * BindPhoneActivity for a result, and the user is logged in only after that page returns RESULT_OK
 * to it. The cancel test checks that an error answer shows its toast and nothing more.
 */
package com.taldabex.component.login.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.taldabex.bizowner.wxapi.WXEntryActivity;
import com.taldabex.component.basemodule.userinfo.manager.UserInfoUtil;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import standin.StandIn;
import standin.WeChatApp;
import standin.StandInServer;

/**
 * WeChat's answer to the login request reaches the app's wxapi.WXEntryActivity, which hands the code to the open
 * login page (WeChatCodeEvent); the login page logs in with it; a WeChat account without a phone binds one.
 */
@RunWith(RobolectricTestRunner.class)
public class WeChatLoginTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private StandInServer server;

    @Before
    public void setUp() {
        server = StandIn.server();
        server.reset();
        StandIn.newProcess();
    }

    /** The intent with which WeChat (a host app) answers an authorization request (WeChat OpenSDK's format). */
    private Intent fromWeChat(int errCode, String code) {
        // errCode and code are set per test; the cancel case passes a null code.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        // Carries the login page's own STATE_WX_LOGIN as the answer's state.
        resp.state = LoginActivity.STATE_WX_LOGIN;
        return WeChatApp.answer(resp);
    }

    @Test
    public void weChatAccountWithoutPhoneBindsOneAndIsLoggedIn() {
        LoginActivity login = LoginActivityTest.openLogin();
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, fromWeChat(BaseResp.ErrCode.ERR_OK, "c0de1")).setup().get();
        // WXEntryActivity finishes right after handing the answer on.
        assertTrue(entry.isFinishing());

        // the new WeChat account has no phone: the bind page opens for a result
        StandIn.await(() -> server.find("users", "wxOpenId", "wx-c0de1") != null);
        ShadowActivity.IntentForResult forResult = bindPageRequest(login);
        assertEquals(BindPhoneActivity.class.getName(), forResult.intent.getComponent().getClassName());
        assertEquals(LoginActivity.CODE_BIND_PHONE_SUCCESS, forResult.requestCode);
        JsonObject user = server.find("users", "wxOpenId", "wx-c0de1");
        // The account exists with an empty mobile, and the app stays logged out until a phone is
        // bound.
        assertEquals("", user.get("mobile").getAsString());
        assertFalse(UserInfoUtil.instance().isLogin());

        BindPhoneActivity bind = Robolectric.buildActivity(BindPhoneActivity.class, forResult.intent).setup().get();
        bind.etPhone.setText("13700000007");
        bind.tvGetVcode.performClick();
        // The code appearing on the server shows the bind page's request went out.
        StandIn.await(() -> server.smsCode("13700000007") != null);
        bind.etVcode.setText(server.smsCode("13700000007"));
        bind.btnBindPhone.performClick();
        StandIn.await(bind::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(bind).getResultCode());
        // Robolectric does not pass the bind page's result back by itself; receiveResult delivers
        // RESULT_OK to the login page, which then finishes.
        shadowOf(login).receiveResult(forResult.intent, Activity.RESULT_OK, null);
        assertTrue(login.isFinishing());

        // The server's record now holds the bound phone, and the token the app keeps belongs to
        // that same account.
        assertEquals("13700000007", user.get("mobile").getAsString());
        assertEquals(user, server.userOfToken(UserInfoUtil.instance().getUserToken()));
        assertEquals("13700000007", UserInfoUtil.instance().getPhone());
    }

    /** The last page that the login page started for a result. */
    private static ShadowActivity.IntentForResult bindPageRequest(LoginActivity login) {
        // Peeks while polling, so the entry is taken only once the next one is the bind request;
        // the pop below returns that same entry.
        StandIn.await(() -> shadowOf(login).peekNextStartedActivityForResult() != null
                && shadowOf(login).peekNextStartedActivityForResult().requestCode == LoginActivity.CODE_BIND_PHONE_SUCCESS);
        return shadowOf(login).getNextStartedActivityForResult();
    }

    @Test
    public void cancelledAuthorizationShowsItsMessageAndStaysLoggedOut() {
        LoginActivity login = LoginActivityTest.openLogin();
        // A cancel answer with no code shows the cancel toast and leaves the login page open and
        // the user logged out.
        Robolectric.buildActivity(WXEntryActivity.class, fromWeChat(BaseResp.ErrCode.ERR_USER_CANCEL, null)).setup();
        assertEquals("已取消微信授权", LoginActivityTest.toast());
        assertFalse(login.isFinishing());
        assertFalse(UserInfoUtil.instance().isLogin());
    }
}
