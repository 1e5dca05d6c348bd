/*
 * Checks WebViewActivity as it is reached through the app's routes and home screen: the URL and
 * headers it loads, its title, back and close, other URL schemes, file fields and the notice sent
 * when the user returns. started() takes the Intent the app started last and builds it to resumed.
 * Robolectric's WebView loads nothing, so tests push history entries and call the registered
 * WebChromeClient and WebViewClient callbacks in the order a loaded page would. setUp resets the
 * server and StandIn so logins and data don't carry over between tests.
 */
package com.taldabex.component.jsbridge.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Base64;
import android.view.View;
import android.webkit.WebView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.luck.picture.lib.PictureSelectorActivity;
import com.taldabex.component.basemodule.service.MainService;
import com.taldabex.component.jsbridge.global.WebDelegateTest;
import com.taldabex.component.jsbridge.router.WebRouteIml;
import com.taldabex.component.main.business.main.view.activity.MainActivity;
import com.taldabex.component.main.business.main.view.fragment.HomeFragment;
import com.xiaojinzi.component.impl.service.ServiceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

import standin.StandIn;

/**
 * The web page screen (route web/web_page): the page with its appInfo and the common headers, its title, the
 * web history under back, close, other schemes, and the page told when the user comes back to it. The web engine is
 * Robolectric's: the test plays its callbacks (title, a link) as a loaded page would cause them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class WebViewActivityTest {

    /**
     * Has no query, so appInfo follows '?' directly in the loaded URL.
     */
    private static final String NOTICE = "http://127.0.0.1:18080/h5/notice/N1001";
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        StandIn.server().reset();
        StandIn.newProcess();
    }

    /** The web page that the app started last. */
    private ActivityController<WebViewActivity> started() {
        // Fails if the last started activity isn't the web page; returns the controller so a test
        // can pause and resume it.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(WebViewActivity.class, intent).setup();
    }

    private static ShadowWebView web(WebViewActivity page) {
        return shadowOf((WebView) page.webview);
    }

    @Test
    public void aNoticeOpensItsPageWithTheAppInfoTheHeadersAndThePageTitle() {
        // The returned token must appear both in appInfo and in the author_uuid header.
        String token = StandIn.logIn("1001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(app, MainActivity.class).putExtra("type", "home")).setup().get();
        HomeFragment home = (HomeFragment) main.getCurrentFragment();
        // The home list fills after setup, so the test waits for the notice text before clicking
        // it.
        StandIn.await(() -> StandIn.texts(home.mRlHome).contains("停水通知：明日9:00-12:00检修"));
        StandIn.click(home.mRlHome, "停水通知：明日9:00-12:00检修");
        WebViewActivity page = started().get();

        String url = web(page).getLastLoadedUrl();
        assertTrue(url, url.startsWith(NOTICE + "?appInfo="));
        // The appInfo value is the Base64 text after the first '='.
        JsonObject appInfo = JsonParser.parseString(new String(Base64.decode(url.substring(url.indexOf('=') + 1),
                Base64.DEFAULT))).getAsJsonObject();
        assertEquals(token, appInfo.get("token").getAsString());
        assertEquals("P1001", appInfo.get("projectId").getAsString());
        Map<String, String> headers = web(page).getLastAdditionalHttpHeaders();
        assertEquals(token, headers.get("author_uuid"));
        assertEquals("android", headers.get("qdPlatform"));
        assertTrue(page.webview.getSettings().getUserAgentString().contains("qdPlatform/android"));

        // The page's title replaces the screen title; the close button stays hidden on the first
        // page.
        web(page).getWebChromeClient().onReceivedTitle(page.webview, "停水通知");
        assertEquals("停水通知", page.titletxt.getText().toString());
        assertEquals(View.GONE, page.closeBtn.getVisibility());
    }

    @Test
    public void backWalksTheWebHistoryThenLeavesAndCloseOfTypeOneOpensTheHome() {
        WebRouteIml.gotoWebActivity(app, NOTICE, "通知");
        WebViewActivity page = started().get();
        // The title passed to the route is shown until the page reports its own.
        assertEquals("通知", page.titletxt.getText().toString());
        // The shadow's history is filled by hand, one entry per page, so back has an earlier page
        // to return to.
        web(page).pushEntryToHistory(web(page).getLastLoadedUrl());
        web(page).getWebChromeClient().onReceivedTitle(page.webview, "停水通知");
        // Returning true means the activity loads the http link itself, which is why the detail
        // URL becomes the last loaded one.
        assertTrue(web(page).getWebViewClient().shouldOverrideUrlLoading(page.webview, NOTICE + "/detail"));
        assertEquals(NOTICE + "/detail", web(page).getLastLoadedUrl());
        web(page).pushEntryToHistory(NOTICE + "/detail");
        web(page).getWebChromeClient().onReceivedTitle(page.webview, "检修详情");

        // With history behind it, back calls goBack once and restores the earlier title rather
        // than finishing; "关闭" then finishes.
        page.onBackPressed();
        assertEquals(1, web(page).getGoBackInvocations());
        assertEquals("停水通知", page.titletxt.getText().toString());
        assertFalse(page.isFinishing());
        StandIn.click(page.titleRl, "关闭");
        assertTrue(page.isFinishing());

        WebRouteIml.gotoWebActivity(app, NOTICE, "通知", 1);
        WebViewActivity typeOne = started().get();
        // For type 1, "返回" doesn't finish the page but starts MainActivity on its home tab.
        StandIn.click(typeOne.titleRl, "返回");
        assertFalse(typeOne.isFinishing());
        Intent home = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("home", home.getStringExtra("type"));
    }

    @Test
    public void otherSchemesGoToTheirAppAndATelLinkAsksToCall() {
        // A weixin: URL is handed to ACTION_VIEW and the web page finishes.
        ServiceManager.get(MainService.class).gotoWebViewPage(app, "weixin://dl/business/?t=abc");
        WebViewActivity page = started().get();
        Intent wechat = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, wechat.getAction());
        assertEquals("weixin://dl/business/?t=abc", wechat.getDataString());
        assertTrue(page.isFinishing());

        ServiceManager.get(MainService.class).gotoWebViewPage(app, NOTICE);
        WebViewActivity notice = started().get();
        // A tel: link is taken over and first shows a dialog naming the number.
        assertTrue(web(notice).getWebViewClient().shouldOverrideUrlLoading(notice.webview, "tel:4000000001"));
        ShadowLooper.idleMainLooper();
        Dialog call = ShadowDialog.getLatestDialog();
        assertTrue(call.isShowing());
        assertTrue(StandIn.texts(call.getWindow().getDecorView()).contains("4000000001"));

        // the user confirms and allows the call: it dials at once
        StandIn.click(call.getWindow().getDecorView(), "呼叫");
        ShadowActivity.PermissionsRequest asked = shadowOf(notice).getLastRequestedPermission();
        assertEquals(Manifest.permission.CALL_PHONE, asked.requestedPermissions[0]);
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        // Granting through the shadow does not answer the pending request, so the result is passed
        // in with the request's own code.
        notice.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("tel:4000000001", shadowOf(app).getNextStartedActivity().getDataString());
    }

    @Test
    public void aFileFieldOfThePageGetsThePictureChosenInTheGallery() throws Exception {
        ServiceManager.get(MainService.class).gotoWebViewPage(app, NOTICE);
        WebViewActivity page = started().get();
        // Clears PictureSelector's double-tap guard so the gallery opens in this test too.
        WebDelegateTest.galleryNotJustOpened();
        Uri[][] chosen = new Uri[1][];
        // A one-element array lets the callback lambda store the chosen Uris for the assertion
        // below.
        web(page).getWebChromeClient().onShowFileChooser(page.webview, uris -> chosen[0] = uris, null);
        assertEquals(PictureSelectorActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        File picture = new File(app.getCacheDir(), "id-card.png");
        Files.write(picture.toPath(), StandIn.server().file("ad.png"));
        WebDelegateTest.pickInGallery(picture);
        assertEquals(Uri.fromFile(picture), chosen[0][0]);
    }

    @Test
    public void comingBackToThePageTellsItButOpeningDoesNot() {
        ServiceManager.get(MainService.class).gotoWebViewPage(app, NOTICE);
        ActivityController<WebViewActivity> controller = started();
        WebViewActivity page = controller.get();
        // Opening the page evaluates no script.
        assertEquals(null, web(page).getLastEvaluatedJavascript());

        // Only a pause followed by a resume sends appBackH5 through QDJSBridgeReceive.
        controller.pause().resume();
        String sent = web(page).getLastEvaluatedJavascript();
        assertTrue(sent, sent.startsWith("QDJSBridgeReceive(") && sent.contains("appBackH5"));
    }
}
