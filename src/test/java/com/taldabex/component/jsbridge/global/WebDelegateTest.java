/*
 * Drives the web page screen's JavaScript bridge from the page's side and checks what the app does
 * in return. setUp opens WebViewActivity on PAGE through MainService. Each test then either posts
 * a jsCallApp message with fromPage or calls the object registered as "common" directly. Answers
 * come back through toPage, which parses only the last script the WebView evaluated, so each check
 * sees the most recent answer. WeChat, its content provider, the gallery listener and permissions
 * are arranged before the call they affect, because the app consults them while it handles the
 * message.
 */
package com.taldabex.component.jsbridge.global;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.util.Base64;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.taldabex.bizowner.wxapi.WXEntryActivity;
import com.taldabex.component.basemodule.base.BaseDataConfig;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.DoubleUtils;
import com.taldabex.component.basemodule.service.MainService;
import com.taldabex.component.basemodule.userinfo.manager.UserInfoUtil;
import com.taldabex.component.basemodule.utils.PackageUtil;
import com.taldabex.component.jsbridge.bridge.BridgeWebView;
import com.taldabex.component.jsbridge.view.activity.WebViewActivity;
import com.taldabex.component.login.view.activity.LoginActivity;
import com.taldabex.component.main.business.main.view.activity.ServiceActivity;
import com.taldabex.component.share.module.WxSessionShareModule;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.xiaojinzi.component.impl.service.ServiceManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import app.webbridge.BridgeMessage;
import standin.StandIn;
import standin.WeChatApp;
import standin.StandInServer;

/**
 * What a page asks of the app. The run sends the bridge messages a page would send ({action, entity} to
 * the handler jsCallApp) and calls the page's `common` object, and reads what the app sends back to the page
 * (webviewCallback messages).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WebDelegateTest {

    /**
     * Has no query of its own, so the login test can expect the reloaded URL to be exactly this
     * followed by "?&appInfo=".
     */
    private static final String PAGE = "http://127.0.0.1:18080/h5/pay";
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Reset before every test; the login, camera and snapshot tests read SMS codes and stored
     * files from it.
     */
    private StandInServer server;
    /**
     * Built fresh in each setUp; every bridge call and every answer goes through its webview.
     */
    private WebViewActivity page;

    @Before
    public void setUp() {
        // The server reset and StandIn.newProcess come before the page is opened, so the activity
        // is created after them.
        server = StandIn.server();
        server.reset();
        StandIn.newProcess();
        // The page is opened through the app's own route, and the Intent it starts is taken from
        // the shadow application; setup() runs the activity through to resumed before any test
        // touches it.
        ServiceManager.get(MainService.class).gotoWebViewPage(app, PAGE);
        Intent intent = shadowOf(app).getNextStartedActivity();
        page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
    }

    /**
     * Robolectric's shadow of the activity's webview records the loaded URLs, evaluated scripts,
     * JavaScript interfaces and extra headers that the tests read.
     */
    private ShadowWebView web() {
        return shadowOf((WebView) page.webview);
    }

    /** The page sends {action, entity} to the app. */
    private void fromPage(String action, String entity) throws JSONException {
        // The body is {"action": action, "entity": {...}}; entity is parsed as JSON, so a
        // malformed string fails here with JSONException, and a null entity leaves the key out, as
        // for jsAppInfo.
        JSONObject data = new JSONObject().put("action", action);
        if (entity != null) {
            data.put("entity", new JSONObject(entity));
        }
        // Wrapped in a BridgeMessage addressed to the jsCallApp handler, the same envelope the
        // page's script uses.
        BridgeMessage message = new BridgeMessage();
        message.setHandlerName("jsCallApp");
        message.setData(data.toString());
        ((BridgeWebView.JsInterface) web().getJavascriptInterface(BridgeWebView.JS_INTERFACE)).send(message.toJson());
        // Runs whatever the handler posted to the main thread (view changes, evaluated scripts)
        // before the test asserts; work that finishes later is waited for with StandIn.await
        // instead.
        ShadowLooper.idleMainLooper();
    }

    /** The last message the app sent to the page, or null. */
    private JSONObject toPage() throws JSONException {
        // A null here means nothing has been evaluated since setUp, which
        // locationAndDialNumberDoNothing relies on.
        String js = web().getLastEvaluatedJavascript();
        if (js == null) {
            return null;
        }
        // The script is a call with one quoted string argument; for QDJSBridgeReceive("...") the
        // text between the first '(' and the last ')' is that string literal, quotes included.
        String quoted = js.substring(js.indexOf('(') + 1, js.lastIndexOf(')'));
        // nextValue reads the literal as a JSON string and unescapes it, giving the BridgeMessage
        // JSON; the cast fails if the argument was not a string.
        BridgeMessage message = BridgeMessage.fromJson((String) new JSONTokener(quoted).nextValue());
        // Every app-to-page answer checked in this class must use the webviewCallback handler.
        assertEquals("webviewCallback", message.getHandlerName());
        return new JSONObject(message.getData());
    }

    /** WeChat's provider that the WeChat SDK asks to open a mini program. */
    public static class WeChatProvider extends ContentProvider {
        Uri uri;
        String[] args;

        @Override
        public Cursor query(Uri uri, String[] args, String selection, String[] selectionArgs, String sortOrder) {
            // Overwritten on each query, so only the latest request is kept.
            this.uri = uri;
            this.args = selectionArgs;
            return null;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    @Test
    public void appInfoAnswersDeviceSystemVersionAndDeviceId() throws Exception {
        // jsAppInfo has no entity; the expected values are read from the same Build, PackageUtil
        // and BaseDataConfig sources the app uses.
        fromPage("jsAppInfo", null);
        JSONObject answer = toPage();
        assertEquals("appInfo", answer.getString("action"));
        JSONObject info = answer.getJSONObject("entity");
        assertEquals("android", info.getString("qdPlatform"));
        assertEquals(Build.DEVICE, info.getString("qdDevice"));
        assertEquals(PackageUtil.getVersionName(app), info.getString("qdVersion"));
        assertEquals(BaseDataConfig.getDeviceId(), info.getString("deviceId"));
    }

    @Test
    public void aBoundRoomRefreshesTheUsersRooms() throws Exception {
        // The room ids are null before the bind, so the await below ends only once the refresh has
        // stored the list for user 1001.
        StandIn.logIn("1001");
        MainService main = ServiceManager.get(MainService.class);
        assertNull(main.getUserRoomIds());
        fromPage("jsBindRoom", null);
        // The list arrives after fromPage returns, so the test polls for it rather than asserting
        // at once.
        StandIn.await(() -> main.getUserRoomIds() != null);
        assertEquals(Arrays.asList("R1001"), main.getUserRoomIds());
    }

    @Test
    public void callLoginOpensTheLoginPageAndTheLoggedInUserReloadsThePage() throws Exception {
        fromPage("jsCallLogin", null);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        // The login is played through LoginActivity's own views: request a code, read it back from
        // the server, enter it and log in.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        login.qdLoginEtPhone.setText("13800000001");
        login.qdLoginTvGetVcode.performClick();
        StandIn.await(() -> server.smsCode("13800000001") != null);
        login.qdLoginEtVcode.setText(server.smsCode("13800000001"));
        login.qdLoginBtnLogin.performClick();
        // The reload is read only after the login screen has finished.
        StandIn.await(login::isFinishing);

        String url = web().getLastLoadedUrl();
        // the page's old appInfo is cut off after its '?', and the new one is appended with '&'
        assertTrue(url, url.startsWith(PAGE + "?&appInfo="));
        // The appInfo value is the Base64 text after the first '='; decoding it gives JSON whose
        // token must match the logged-in user's.
        String appInfo = new String(Base64.decode(url.substring(url.indexOf('=') + 1), Base64.DEFAULT));
        assertEquals(UserInfoUtil.instance().getUserToken(), new JSONObject(appInfo).getString("token"));
    }

    @Test
    public void hideNavigationbarHidesTheTitleBarOnlyForZero() throws Exception {
        // alpha 0 hides both the title bar and its bottom line; alpha 1 shows them again, so the
        // second call also proves the hiding is undone.
        fromPage("jsHideNavigationbar", "{\"alpha\":0}");
        assertEquals(View.GONE, page.titleRl.getVisibility());
        assertEquals(View.GONE, page.titleBottomLine.getVisibility());
        fromPage("jsHideNavigationbar", "{\"alpha\":1}");
        assertEquals(View.VISIBLE, page.titleRl.getVisibility());
        assertEquals(View.VISIBLE, page.titleBottomLine.getVisibility());
    }

    @Test
    public void isInstalledAnswersWhetherWeChatIsThere() throws Exception {
        // appNameType 1 is echoed back in the answer; before WeChatApp.install the answer is
        // false, after it true.
        fromPage("jsIsIntallApp", "{\"appNameType\":1}");
        JSONObject answer = toPage();
        assertEquals("jsIsIntallApp", answer.getString("action"));
        assertEquals(1, answer.getInt("appNameType"));
        assertFalse(answer.getBoolean("isIntall"));

        WeChatApp.install();
        fromPage("jsIsIntallApp", "{\"appNameType\":1}");
        assertTrue(toPage().getBoolean("isIntall"));
    }

    @Test
    public void openMiniProgramAsksWeChatToLaunchIt() throws Exception {
        WeChatApp.install();
        // The provider must be registered before the call, since the launch query is made while
        // the message is handled.
        WeChatProvider wechat = Robolectric.setupContentProvider(WeChatProvider.class, "com.tencent.mm.sdk.comm.provider");
        fromPage("jsOpenDYMini", "{\"userName\":\"gh_0123456789ab\",\"path\":\"pages/pay?id=1\"}");
        assertEquals("content://com.tencent.mm.sdk.comm.provider/launchWXMiniprogram", wechat.uri.toString());
        // containsAll checks both values without depending on their order in the selection
        // arguments.
        assertTrue(Arrays.asList(wechat.args).containsAll(Arrays.asList("gh_0123456789ab", "pages/pay?id=1")));
    }

    @Test
    public void saveImageAsksForStorageThenPutsThePictureInTheGallery() throws Exception {
        // A 20x10 blue PNG sent as a data URL, the form a page would use.
        Bitmap picture = Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.BLUE);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.PNG, 100, png);
        String entity = new JSONObject().put("image", "data:image/png;base64,"
                + Base64.encodeToString(png.toByteArray(), Base64.NO_WRAP)).toString();

        // Without storage permission the first call only asks for WRITE_EXTERNAL_STORAGE; after
        // the grant the same entity is sent again and the picture is inserted into the media
        // store.
        fromPage("jsSaveImage", entity);
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(page).getLastRequestedPermission().requestedPermissions[0]);

        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        fromPage("jsSaveImage", entity);
        // The insert happens after fromPage returns, so the test waits for the first insert
        // statement.
        StandIn.await(() -> !shadowOf(app.getContentResolver()).getInsertStatements().isEmpty());
        ContentValues saved = shadowOf(app.getContentResolver()).getInsertStatements().get(0).getContentValues();
        // The gallery entry is JPEG even though a PNG was sent.
        assertEquals("image/jpeg", saved.getAsString("mime_type"));
    }

    /** The user picks the file in the gallery (PictureSelector's screen, which hands the choice to its listener). */
    public static void pickInGallery(File picture) throws Exception {
        // Bypasses PictureSelector's screen: a LocalMedia with both paths set to the file is
        // passed, as a one-item list, to the static PictureSelectionConfig.listener, so this must
        // run after the app has opened the gallery, as both callers do.
        LocalMedia picked = new LocalMedia();
        picked.setPath(picture.getPath());
        picked.setAndroidQToPath(picture.getPath());
        PictureSelectionConfig.listener.onResult(new ArrayList<>(Collections.singletonList(picked)));
    }

    /** PictureSelector's guard against a second tap within 800 ms, whose time outlives a test. */
    public static void galleryNotJustOpened() throws Exception {
        // lastClickTime is private and static, so it is reached by reflection and keeps its value
        // from one test to the next.
        Field last = DoubleUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        // Long.MIN_VALUE / 2 lies far in the past without overflowing a subtraction: now minus it
        // is about 1.7e12 + 4.6e18, still below Long.MAX_VALUE (about 9.2e18), so the 800 ms gap
        // always counts as passed.
        last.setLong(null, Long.MIN_VALUE / 2);
    }

    @Test
    public void shareDirectSendsTheLinkToWeChatAndItsAnswerToThePage() throws Exception {
        WeChatApp.install();
        // shareDirect with directScene wxSession sends a Web item straight to WeChat, with no
        // share panel shown.
        fromPage("jsShare", "{\"shareDirect\":true,\"directScene\":\"wxSession\",\"shareContent\":{\"type\":\"Web\","
                + "\"imageType\":\"\",\"title\":\"缴费\",\"text\":\"物业费账单\",\"skipUrl\":\"http://127.0.0.1:18080/h5/bill\"}}");
        // The request WeChat received; its scene, URL and title must come from shareContent.
        SendMessageToWX.Req req = WeChatApp.sent();
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
        assertEquals("http://127.0.0.1:18080/h5/bill", ((WXWebpageObject) req.message.mediaObject).webpageUrl);
        assertEquals("缴费", req.message.title);

        // WeChat's reply reaches the app through WXEntryActivity; a cancel makes the page get
        // shareResult "0" for the wxSession share.
        Robolectric.buildActivity(WXEntryActivity.class, WeChatApp.shareAnswer(BaseResp.ErrCode.ERR_USER_CANCEL)).setup();
        ShadowLooper.idleMainLooper();
        JSONObject answer = toPage();
        assertEquals("shareResult", answer.getString("action"));
        assertEquals("wxSession", answer.getJSONObject("entity").getString("shareType"));
        assertEquals("0", answer.getJSONObject("entity").getString("shareResult"));
    }

    @Test
    public void shareDirectOfABase64PictureSendsItToTheChatOrToMoments() throws Exception {
        WeChatApp.install();
        Bitmap picture = Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.BLUE);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.PNG, 100, png);
        JSONObject content = new JSONObject().put("type", "Image").put("imageType", "base64").put("title", "")
                .put("text", "").put("skipUrl", "").put("image", "data:image/png;base64," + Base64.encodeToString(png.toByteArray(), Base64.NO_WRAP));
        // Parallel arrays: scenes[i] is what the page sends and wechatScenes[i] is the SDK scene
        // expected for it, so both share targets are checked with the same picture.
        String[] scenes = {"wxSession", "wxTimeline"};
        int[] wechatScenes = {SendMessageToWX.Req.WXSceneSession, SendMessageToWX.Req.WXSceneTimeline};
        for (int i = 0; i < scenes.length; i++) {
            fromPage("jsShare", new JSONObject().put("shareDirect", true).put("directScene", scenes[i]).put("shareContent", content).toString());
            SendMessageToWX.Req req = WeChatApp.sent();
            assertEquals(scenes[i], wechatScenes[i], req.scene);
            byte[] sent = ((WXImageObject) req.message.mediaObject).imageData;
            // The sent bytes are decoded again: width 20 shows the picture was not scaled, and the
            // centre pixel (10,5) must still be mostly blue, with thresholds that leave room for
            // re-encoding loss.
            Bitmap image = BitmapFactory.decodeByteArray(sent, 0, sent.length);
            assertEquals(20, image.getWidth());
            assertTrue(Color.blue(image.getPixel(10, 5)) > 200 && Color.red(image.getPixel(10, 5)) < 50);
        }
    }

    @Test
    public void commonShareOpensThePanelAndTheChosenFriendGetsTheLink() throws Exception {
        WeChatApp.install();
        ((WebDelegate) web().getJavascriptInterface("common")).qdH5Share("缴费", "物业费账单", "", "http://127.0.0.1:18080/h5/bill");
        PopupWindow panel = shadowOf(app).getLatestPopupWindow();
        assertTrue(panel.isShowing());
        GridView grid = panel.getContentView().findViewById(com.taldabex.component.share.R.id.panel_content);
        // The WeChat friend entry is found by its adapter item rather than by position; if none
        // matches, nothing is clicked and the assertions below fail.
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (grid.getAdapter().getItem(i) instanceof WxSessionShareModule) {
                grid.performItemClick(null, i, 0);
            }
        }
        SendMessageToWX.Req req = WeChatApp.sent();
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
        assertEquals("http://127.0.0.1:18080/h5/bill", ((WXWebpageObject) req.message.mediaObject).webpageUrl);
        assertEquals("物业费账单", req.message.description);
    }

    @Test
    public void cameraOpensTheGalleryAndSendsThePickedPictureAsBase64() throws Exception {
        // Clears the double-tap guard first, so the gallery still opens when an earlier test has
        // just opened it.
        galleryNotJustOpened();
        fromPage("jsShowCamera", "{\"imageNum\":1,\"imageType\":\"base64Image\"}");
        assertEquals(PictureSelectorActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        File picture = new File(app.getCacheDir(), "room.png");
        // The server's ad.png is written to the cache so the picked path points at a real picture.
        Files.write(picture.toPath(), server.file("ad.png"));
        pickInGallery(picture);

        JSONObject answer = toPage();
        assertEquals("imageFromApp", answer.getString("action"));
        byte[] jpeg = Base64.decode(answer.getJSONObject("entity").getJSONArray("base64ImageList").getString(0), Base64.DEFAULT);
        // FF D8 is the JPEG start-of-image marker, so the picked picture is sent re-encoded as
        // JPEG.
        assertEquals((byte) 0xFF, jpeg[0]);
        assertEquals((byte) 0xD8, jpeg[1]);
    }

    @Test
    public void menuListShowsTheMenuAndATapTellsThePage() throws Exception {
        // With one menu item its name is shown as the right-hand text, and a tap sends menuClick
        // with that name.
        fromPage("jsShowMenuList", "{\"menuList\":[{\"name\":\"缴费记录\",\"icon\":\"\"}]}");
        assertEquals(View.VISIBLE, page.menuRightText.getVisibility());
        assertEquals("缴费记录", page.menuRightText.getText().toString());
        page.menuRightText.performClick();
        JSONObject answer = toPage();
        assertEquals("menuClick", answer.getString("action"));
        assertEquals("缴费记录", answer.getJSONObject("entity").getString("name"));

        // With two items the text is left empty and a tap opens a popup list; choosing "发票"
        // reports that item and closes the popup.
        fromPage("jsShowMenuList", "{\"menuList\":[{\"name\":\"缴费记录\"},{\"name\":\"发票\"}]}");
        assertEquals("", page.menuRightText.getText().toString());
        page.menuRightText.performClick();
        PopupWindow menus = shadowOf(app).getLatestPopupWindow();
        assertTrue(menus.isShowing());
        StandIn.click(menus.getContentView(), "发票");
        assertEquals("发票", toPage().getJSONObject("entity").getString("name"));
        assertFalse(menus.isShowing());
    }

    @Test
    public void skipModelOpensThePageOfItsNumber() throws Exception {
        // skip is a JSON string inside the entity, escaped twice in this literal, not a nested
        // object; skno 1002 leads to ServiceActivity.
        fromPage("jsSkipModel", "{\"skip\":\"{\\\"skno\\\":1002}\"}");
        assertEquals(ServiceActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void snapshotOfTheScreenGoesUpAndItsUrlToThePage() throws Exception {
        fromPage("jsSnapshot", "{\"imageType\":\"urlImage\"}");
        // The snapshot is uploaded after fromPage returns, so the test waits for the first
        // evaluated script.
        StandIn.await(() -> web().getLastEvaluatedJavascript() != null);
        JSONObject answer = toPage();
        assertEquals("imageFromApp", answer.getString("action"));
        JSONArray urls = answer.getJSONObject("entity").getJSONArray("urlImageList");
        assertEquals(1, urls.length());
        String url = urls.getString(0);
        assertTrue(url, url.startsWith(StandInServer.BASE_URL + "/files/"));
        // The last path segment of the returned URL names the stored file, which must be
        // non-empty.
        byte[] stored = server.file(url.substring(url.lastIndexOf('/') + 1));
        assertTrue(stored.length > 0);
    }

    @Test
    public void closeLeavesThePage() throws Exception {
        fromPage("jsToolCloseWebPage", null);
        assertTrue(page.isFinishing());
    }

    @Test
    public void locationAndDialNumberDoNothing() throws Exception {
        // Neither action answers the page, starts an activity or closes the page.
        fromPage("jsGetCurrentLocation", null);
        fromPage("jsToolDialNumber", "{\"phone\":\"4000000001\"}");
        assertNull(toPage());
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(page.isFinishing());
    }

    @Test
    public void commonMiniProgramLaunchesTheReleaseOne() throws Exception {
        WeChatApp.install();
        WeChatProvider wechat = Robolectric.setupContentProvider(WeChatProvider.class, "com.tencent.mm.sdk.comm.provider");
        ((WebDelegate) web().getJavascriptInterface("common")).jsToAppDYPayMini("gh_0123456789ab", "pages/index");
        // Only the user name and path are checked among the launch arguments.
        assertTrue(Arrays.asList(wechat.args).containsAll(Arrays.asList("gh_0123456789ab", "pages/index")));
    }

    @Test
    public void commonWeChatPayLoadsThePayPageWithItsRefererOnlyWithWeChat() throws Exception {
        WebDelegate common = (WebDelegate) web().getJavascriptInterface("common");
        String pay = "https://pay.example/h5pay?prepay_id=wx1";
        // The second argument is the Referer; without WeChat only a toast appears.
        common.taldabexH5WXPay(pay, "http://127.0.0.1:18080");
        ShadowLooper.idleMainLooper();
        assertEquals("您还没有安装微信", ShadowToast.getTextOfLatestToast());

        WeChatApp.install();
        common.taldabexH5WXPay(pay, "http://127.0.0.1:18080");
        ShadowLooper.idleMainLooper();
        // With WeChat installed, the pay URL is loaded with the Referer passed as an extra header.
        assertEquals(pay, web().getLastLoadedUrl());
        assertEquals("http://127.0.0.1:18080", web().getLastAdditionalHttpHeaders().get("Referer"));
    }

    @Test
    public void commonSendSmsOpensTheMessagesApp() {
        ((WebDelegate) web().getJavascriptInterface("common")).qdH5SendSMS("13800000001", "您的访客码 1234");
        // ACTION_SENDTO with an smsto: URI for the number and the text in sms_body.
        Intent sms = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("smsto:13800000001", sms.getDataString());
        assertEquals("您的访客码 1234", sms.getStringExtra("sms_body"));
    }
}
