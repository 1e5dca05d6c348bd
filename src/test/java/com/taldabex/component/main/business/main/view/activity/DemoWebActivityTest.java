package com.taldabex.component.main.business.main.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import standin.StandIn;

/**
 * The demo page for WeChat's H5 pay (no screen of the app opens it): the page with its appInfo, the `common`
 * object's pay call without WeChat, and WeChat's pay link handed to WeChat.
 */
@RunWith(RobolectricTestRunner.class)
public class DemoWebActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Both calls run before every test, so server data and process state written by an earlier
        // test do not reach this one.
        StandIn.server().reset();
        StandIn.newProcess();
    }

    @Test
    public void payPageLoadsAndHandsWeChatsPayLinkToWeChat() {
        DemoWebActivity demo = Robolectric.buildActivity(DemoWebActivity.class,
                new Intent(app, DemoWebActivity.class).putExtra("key", "http://127.0.0.1:18080/h5/pay")).setup().get();
        ShadowWebView web = shadowOf(demo.mWebView);
        assertTrue(web.getLastLoadedUrl().startsWith("http://127.0.0.1:18080/h5/pay?appInfo="));

        demo.taldabexH5WXPay("https://pay.example/h5pay?prepay_id=wx1", "http://127.0.0.1:18080");
        // Idling the main looper runs any work the pay call posted, so the latest toast can be
        // read.
        ShadowLooper.idleMainLooper();
        assertEquals("您还未安装微信", ShadowToast.getTextOfLatestToast());

        assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(demo.mWebView, "weixin://wap/pay?prepayid=wx1"));
        Intent wechat = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, wechat.getAction());
        assertEquals("weixin://wap/pay?prepayid=wx1", wechat.getDataString());
    }
}
