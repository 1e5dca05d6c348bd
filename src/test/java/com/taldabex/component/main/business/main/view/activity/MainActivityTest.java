/*
 * Robolectric tests of MainActivity opened the way the splash opens it, on a 360x800 dp screen.
 * Each test resets the server and process state, seeds what it needs, then opens the activity
 * through open(). open() waits until the home fragment's adapter holds data, so every test starts
 * after the first home load. Server data and the chosen community are set before opening, because
 * the activity reads them while starting. Tests then drive tabs, popups, bus events and new
 * intents, and check the shown fragment, dialogs, started activities and cached data.
 */
package com.taldabex.component.main.business.main.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.Browser;
import android.view.KeyEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.taldabex.baselib.bus.event.base.MsgEvent;
import com.taldabex.component.basemodule.base.cache.BaseSpManager;
import com.taldabex.component.basemodule.bean.CityProject;
import com.taldabex.component.basemodule.bus.EventBusUtils;
import com.taldabex.component.basemodule.userinfo.manager.UserInfoUtil;
import com.taldabex.component.main.R;
import com.taldabex.component.main.business.main.view.fragment.DoorFragment;
import com.taldabex.component.main.business.main.view.fragment.HomeFragment;
import com.taldabex.component.main.business.main.view.fragment.ShopFragment;
import com.taldabex.component.main.global.NetUtils;
import com.taldabex.component.main.global.cache.AppCommonSpManager;
import com.taldabex.component.main.global.cache.FileCacheManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.StandIn;
import standin.StandInServer;

/**
 * The main screen as the splash opens it (extra type "home"): its tabs, the update dialog and the urgent
 * notice, the session events, a link from the browser, the shop tab, the door tab.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class MainActivityTest {

    /**
     * Intents are built on this context, and its shadow records every activity the code under test
     * starts.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set in setUp; tests change its state to steer the activity and query it to check what the
     * activity sent.
     */
    private StandInServer server;

    @Before
    public void setUp() {
        server = StandIn.server();
        server.reset();
        StandIn.newProcess();
    }

    /**
     * The cast below needs HomeFragment to be current when setup() returns, so any intent passed
     * here must leave the home tab showing.
     */
    private ActivityController<MainActivity> open(Intent intent) {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, intent).setup();
        HomeFragment home = (HomeFragment) main.get().getCurrentFragment();
        // The home boards load asynchronously, so the test polls the adapter instead of idling
        // once.
        StandIn.await(() -> home.homeAdapter.getData().size() > 0);
        return main;
    }

    private ActivityController<MainActivity> open() {
        return open(new Intent(app, MainActivity.class).putExtra("type", "home"));
    }

    /**
     * Stores a community with only its id set as the chosen one. Tests call it before opening the
     * activity or before posting the project-change event.
     */
    private static void useProject(String projectId) {
        CityProject project = new CityProject();
        project.setProjectId(projectId);
        BaseSpManager.getInstance().setCityProject(project);
    }

    /**
     * Selects the tab, then flushes the main looper and the pending fragment transactions, so
     * getCurrentFragment() reflects the switch once this returns.
     */
    private static void tab(MainActivity main, int position) {
        main.mTlBottom.getTabAt(position).select();
        ShadowLooper.idleMainLooper();
        main.getSupportFragmentManager().executePendingTransactions();
    }

    @Test
    public void tabsComeFromTheConfigAndTheCallCenterTabDialsInsteadOfSwitching() {
        MainActivity main = open().get();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < main.mTlBottom.getTabCount(); i++) {
            titles.add(((TextView) main.mTlBottom.getTabAt(i).getCustomView().findViewById(R.id.tab_content_text)).getText().toString());
        }
        // The tab indexes used in this class depend on this order: 1 is the call center, 2 the
        // shop and 3 the door.
        assertEquals(Arrays.asList("首页", "呼叫中心", "商城", "开门", "我的"), titles);
        assertTrue(main.getCurrentFragment() instanceof HomeFragment);

        tab(main, 2);
        assertTrue(main.getCurrentFragment() instanceof ShopFragment);
        // the home tab, no longer chosen, keeps no skin colour over its unselected picture
        assertNull(((ImageView) main.mTlBottom.getTabAt(0).getCustomView().findViewById(R.id.tab_content_image)).getColorFilter());
        // Picking the call-center tab does not switch fragments. The selection stays on the shop
        // tab at 2, and a dialog showing the phone number opens instead.
        tab(main, 1);
        assertEquals(2, main.mTlBottom.getSelectedTabPosition());
        assertTrue(main.getCurrentFragment() instanceof ShopFragment);
        Dialog call = ShadowDialog.getLatestDialog();
        assertTrue(call.isShowing());
        assertTrue(StandIn.texts(call.getWindow().getDecorView()).contains("4000000000"));

        // Both back presses are consumed (onKeyDown returns true), and the activity keeps running.
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertFalse(main.isFinishing());
    }

    @Test
    public void newVersionIsOfferedThenTheUrgentNoticeOfTheCommunity() {
        // The server offers version 9.9.9. The urgent notice is tied to P1001, the same community
        // chosen below.
        server.state().getAsJsonObject("upgrade").addProperty("version", "9.9.9");
        JsonObject notice = new JsonObject();
        notice.addProperty("projectId", "P1001");
        notice.addProperty("title", "紧急停电通知");
        notice.addProperty("intro", "今晚20:00-22:00停电检修");
        notice.addProperty("detailUrl", StandInServer.BASE_URL + "/h5/notice/urgent");
        server.list("popupNotices").add(notice);
        useProject("P1001");

        MainActivity main = open().windowFocusChanged(true).get();
        StandIn.await(() -> main.popupWindow != null);
        View update = main.popupWindow.getContentView();
        List<String> texts = StandIn.texts(update);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("版本号9.9.9", "修复已知问题，提升稳定性。", "不再提醒")));
        // The download URL under the base address opens outside the app as an ACTION_VIEW intent.
        StandIn.click(update, "立即更新");
        Intent browser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(StandInServer.BASE_URL + "/files/app.apk", browser.getDataString());

        // The urgent notice popup is only awaited after the update popup's close icon has
        // dismissed it, so this test covers the order of the two.
        update.findViewById(R.id.iv_cancel).performClick();
        assertFalse(main.popupWindow.isShowing());
        StandIn.await(() -> main.urgencyPopup != null);
        assertTrue(StandIn.texts(main.urgencyPopup.getContentView())
                .containsAll(Arrays.asList("紧急停电通知", "今晚20:00-22:00停电检修")));
        StandIn.click(main.urgencyPopup.getContentView(), "查看详情");
        assertFalse(main.urgencyPopup.isShowing());
    }

    @Test
    public void forcedUpdateCannotBeClosedOrSilenced() {
        // With type 1, the update popup hides both its close icon and its do-not-remind row, so
        // the user cannot leave it.
        server.state().getAsJsonObject("upgrade").addProperty("version", "9.9.9");
        server.state().getAsJsonObject("upgrade").addProperty("type", 1);
        MainActivity main = open().windowFocusChanged(true).get();
        StandIn.await(() -> main.popupWindow != null);
        PopupWindow update = main.popupWindow;
        assertEquals(View.GONE, update.getContentView().findViewById(R.id.iv_cancel).getVisibility());
        assertEquals(View.GONE, update.getContentView().findViewById(R.id.ll_not_prompt).getVisibility());
    }

    @Test
    public void expiredTokenLogsTheUserOutAndAsksToLogInAgain() {
        // logIn returns the session token. Revoking it after the activity is open makes the next
        // user-config call fail as an expired session.
        String token = StandIn.logIn("1001");
        MainActivity main = open().get();
        server.revokeToken(token);
        NetUtils.getUserConfig();
        // By the time isShowTokenMiss is set, the user is logged out and the re-login dialog is
        // showing.
        StandIn.await(() -> main.isShowTokenMiss);
        assertFalse(UserInfoUtil.instance().isLogin());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(StandIn.texts(dialog.getWindow().getDecorView()).contains("登录已失效，请重新登录"));
    }

    @Test
    public void loginCommunityAndLogoutEventsRefreshOrClearTheUsersData() {
        open();
        StandIn.logIn("1001");
        BaseSpManager.getInstance().setUmToken("device-token-1");
        // Event code 1 with the login tag makes the activity fetch the default room, the rooms and
        // the user config. It also sends the stored device token, which the server then holds on a
        // user.
        EventBusUtils.post(new MsgEvent<>(1, "code_login_success"));
        StandIn.await(() -> FileCacheManager.getInstance().getMineDefaultRoom() != null
                && FileCacheManager.getInstance().getUserRooms() != null
                && AppCommonSpManager.getInstance().getUserConfig() != null
                && server.find("users", "pushToken", "device-token-1") != null);

        useProject("P1002");
        // Code 256 with the project-change tag refetches community data. For P1002 the stored
        // default door type becomes "3".
        EventBusUtils.post(new MsgEvent<>(256, "code_change_project"));
        StandIn.await(() -> "3".equals(BaseSpManager.getInstance().getDefaultDoorType()));

        // The three caches are asserted right after posting, with no wait, so the logout handling
        // must clear them synchronously.
        EventBusUtils.post(new MsgEvent<>(1, "code_logout_success"));
        assertNull(FileCacheManager.getInstance().getMineDefaultRoom());
        assertNull(FileCacheManager.getInstance().getUserRooms());
        assertNull(AppCommonSpManager.getInstance().getUserConfig());
    }

    @Test
    public void aLinkFromTheBrowserOpensItsPage() {
        // The extra carries the browser's application id, as when a browser hands the link on;
        // skno 1002 is the all-services number.
        Intent link = new Intent(Intent.ACTION_VIEW,
                Uri.parse("bizowner://main?skno=1002&url=&paramId=&loginTag=0&houseAuthTag=0"))
                .putExtra(Browser.EXTRA_APPLICATION_ID, "com.android.browser");
        // Resolving through the package manager proves the manifest routes this scheme to
        // MainActivity before the test targets that class directly.
        ResolveInfo handler = app.getPackageManager().resolveActivity(link, 0);
        assertEquals(MainActivity.class.getName(), handler.activityInfo.name);
        link.setClassName(app, handler.activityInfo.name);
        ActivityController<MainActivity> main = open(link);
        assertEquals(ServiceActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // The same link shape with skno 1003, delivered to the running activity, starts
        // MainActivity again with type "shop".
        main.newIntent(new Intent(link).setData(Uri.parse("bizowner://main?skno=1003&url=&paramId=&loginTag=0&houseAuthTag=0")));
        Intent shop = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals("shop", shop.getStringExtra("type"));

        // another app hands on the same links with no extras
        ActivityController<MainActivity> bare = open(new Intent(Intent.ACTION_VIEW, link.getData()).setClassName(app, handler.activityInfo.name));
        assertEquals(ServiceActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        bare.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("bizowner://main?skno=1003&url=&paramId=&loginTag=0&houseAuthTag=0")));
        assertEquals("shop", shadowOf(app).getNextStartedActivity().getStringExtra("type"));
    }

    @Test
    public void shopTabShowsTheShopPageAlsoWhenAskedFor() {
        ActivityController<MainActivity> main = open();
        // The running activity receives type "shop" and must switch to the shop fragment.
        main.newIntent(new Intent(app, MainActivity.class).putExtra("type", "shop"));
        assertTrue(main.get().getCurrentFragment() instanceof ShopFragment);
        ShopFragment shop = (ShopFragment) main.get().getCurrentFragment();
        // The shop WebView is created and loaded after the switch, so both the view and its first
        // URL are awaited.
        StandIn.await(() -> shop.mWvShop != null && shadowOf(shop.mWvShop).getLastLoadedUrl() != null);
        assertTrue(shadowOf(shop.mWvShop).getLastLoadedUrl().startsWith(StandInServer.BASE_URL + "/h5/shop?appInfo="));
    }

    @Test
    public void doorTabShowsItsPlaceholder() {
        MainActivity main = open().get();
        tab(main, 3);
        assertTrue(main.getCurrentFragment() instanceof DoorFragment);
        // The door tab shows only placeholder text.
        assertTrue(StandIn.texts(main.getCurrentFragment().getView()).contains("door"));
    }
}
