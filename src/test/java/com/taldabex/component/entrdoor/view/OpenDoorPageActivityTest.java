/*
 * Runs the door flows end to end against the server data in StandInServer and a simulated
 * DoorDevice. setUp resets the server and declares Bluetooth and BLE hardware with an enabled
 * adapter. start plays the app's launch for a user and waits until the door sync has finished.
 * Because Robolectric only records starts, next, answer and tapDoorIcon turn each recorded intent
 * into the screen it names, in the order the app started them. Tests that change the server's
 * community or user records must do so before start, because the launch reads them.
 */
package com.taldabex.component.entrdoor.view;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.google.gson.JsonObject;
import com.taldabex.component.basemodule.base.cache.BaseSpManager;
import com.taldabex.component.basemodule.bean.CityProject;
import com.taldabex.component.basemodule.door.bean.DoorParam;
import com.taldabex.component.basemodule.utils.StringDealUtil;
import com.taldabex.component.entrdoor.bean.OpenDoorLogBean;
import com.taldabex.component.entrdoor.cache.OpenDoorSpCacheManager;
import com.taldabex.component.entrdoor.route.DoorRouterIml;
import com.taldabex.component.iotdoor.dooriml.QdDoorIml;
import com.taldabex.component.login.view.activity.LoginActivity;
import com.taldabex.component.main.business.guide.view.activity.SplashActivity;
import com.taldabex.component.main.business.main.view.activity.MainActivity;
import com.taldabex.component.main.business.main.view.fragment.HomeFragment;
import com.taldabex.component.main.global.page.PageHelper;
import com.taldabex.component.main.service.SplashService;
import com.taldabex.component.scan.business.ScanResultUtils;
import com.welvetec.sqldatabase.UserDoorDeviceInfoManager;
import com.yanzhenjie.permission.runtime.RequestActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.DoorDevice;
import standin.StandIn;
import standin.StandInServer;

/**
 * The door jobs of the app from its start (splash, background sync, home tab) for a logged-in user: the home door
 * icon by the default pass mode, the door page (Bluetooth, QR code, server; the open log), the door list,
 * the pass modes offered after a failure, the default pass mode, the location interceptor, the house
 * interceptor letting an owner pass, DoorService (the doors synced at the start, a scanned door code), the
 * strategy loader. (A user without a house: main.router.HouseAuthInterceptorTest.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class OpenDoorPageActivityTest {
    /**
     * Id of the door that the first test places in Bluetooth reach, used as given.
     */
    static final String V2_DOOR = "QDV2_A1B2C3D4E5F6";

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The current test's server, reset in setUp and edited by tests before the app reads it.
     */
    private StandInServer server;

    @Before
    public void setUp() {
        server = StandIn.server();
        server.reset();
        StandIn.newProcess();
        // Declares Bluetooth and BLE hardware and an enabled adapter that supports multiple
        // advertisement, the conditions the Bluetooth opening runs under here.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH, true);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setIsMultipleAdvertisementSupported(true);
    }

    /**
     * The app's start for a logged-in user: splash (location allowed), its background sync (for a user with a house:
     * the rooms, and the doors of the rooms into the door SDK), the home tab.
     */
    private HomeFragment start(String userId, boolean withHouse) {
        StandIn.logIn(userId);
        CityProject project = new CityProject();
        project.setProjectId("P1001");
        project.setProjectName("阳光花园");
        // The saved community is set before the splash, so the sync and the home tab both use
        // P1001 阳光花园.
        BaseSpManager.getInstance().setCityProject(project);
        Robolectric.buildActivity(SplashActivity.class).setup();
        // The splash first asks for permissions. Once answer has consumed those intents, the next
        // one queued is MainActivity's.
        answer(true);
        Intent main = shadowOf(app).getNextStartedActivity();
        // The service's work is called directly, so the sync starts on the test thread rather than
        // through a scheduler.
        Robolectric.buildService(SplashService.class).create().get().onHandleWork(new Intent());
        // For a user with a house, the wait below also needs the user's door records stored and
        // the SDK's sync lock released, so no test starts mid-sync.
        HomeFragment home = (HomeFragment) Robolectric.buildActivity(MainActivity.class, main).setup().get().getCurrentFragment();
        // the door sync has written both its V2 and its V4 doors
        StandIn.await(() -> BaseSpManager.getInstance().getEnableDoor()
                && (!withHouse || !UserDoorDeviceInfoManager.getInstance().getUserDoorDeviceInfo(userId).isEmpty()
                && !QdDoorIml.mSdkManager.mSyncDataLock.get()));
        return home;
    }

    /** Android asks for the permissions that the app requests; the user allows or denies them. */
    private void answer(boolean allow) {
        Intent request = shadowOf(app).getNextStartedActivity();
        // The first started intent must be the permission library's RequestActivity. Any other
        // screen fails here.
        assertEquals(RequestActivity.class.getName(), request.getComponent().getClassName());
        RequestActivity ask = Robolectric.buildActivity(RequestActivity.class, request).setup().get();
        // Reads what RequestActivity asked Android for.
        ShadowActivity.PermissionsRequest asked = shadowOf(ask).getLastRequestedPermission();
        // Android's own permission screen
        shadowOf(app).getNextStartedActivity();
        int[] results = new int[asked.requestedPermissions.length];
        // One result per requested permission, all granted or all denied. A mixed answer is never
        // given.
        Arrays.fill(results, allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        if (allow) {
            // On allow, the shadow is also granted the permissions, so later permission checks
            // agree with the result delivered next.
            shadowOf(app).grantPermissions(asked.requestedPermissions);
        }
        // Delivers the result to RequestActivity, as the system would after its screen.
        ask.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results);
    }

    /** The next screen that the app starts, of the given class. */
    private <T extends Activity> T next(Class<T> screen) {
        // Idles first, so a start posted on the main looper is already in the queue.
        shadowOf(getMainLooper()).idle();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The community (seed P1001) also offers opening by the server. */
    private void offerRemoteOpening() {
        JsonObject remote = new JsonObject();
        remote.addProperty("id", "3");
        remote.addProperty("name", "远程开门");
        remote.addProperty("selected", false);
        // Appends pass mode id "3", 远程开门, unselected, to P1001's passModes. Callers add it before
        // start so the app loads it.
        server.find("communities", "projectId", "P1001").getAsJsonArray("passModes").add(remote);
    }

    /** The user taps the home door icon and allows the location (Bluetooth scan); the page that the router starts opens. */
    private OpenDoorPageActivity tapDoorIcon(HomeFragment home) {
        // The click raises a location prompt. The door page is started only after answer allows
        // it.
        home.mIvDoor.performClick();
        shadowOf(getMainLooper()).idle();
        answer(true);
        return next(OpenDoorPageActivity.class);
    }

    @Test
    public void homeDoorIconOpensTheDoorByBluetoothAndLogsIt() {
        HomeFragment home = start("1001", true);
        // With no mode chosen, user 1001's default is "1", the type the door page receives next.
        assertEquals("1", BaseSpManager.getInstance().getDefaultDoorType());
        // A door with signal -60 is in Bluetooth reach before the page scans. opened counts its
        // openings.
        DoorDevice door = new DoorDevice(V2_DOOR, -60).onBluetooth();

        OpenDoorPageActivity page = tapDoorIcon(home);
        assertEquals("1", page.doorParam.getType());
        assertEquals("1001", page.doorParam.getUserId());
        // the page waits 3 s with its animation, then opens
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        // The result text is polled until the opening completes after the 3 s wait.
        StandIn.await(() -> StandIn.texts(page.mLlResult).contains("开门成功，请通行"));
        // Exactly one opening reached the device.
        assertEquals(1, door.opened);

        // The log is uploaded after the result, so the server's list is awaited. In this success
        // case its code is "0" and its passMode is 蓝牙.
        StandIn.await(() -> server.list("openDoorLogs").size() == 1);
        JsonObject log = server.list("openDoorLogs").get(0).getAsJsonObject();
        assertEquals("0", log.get("code").getAsString());
        assertEquals("蓝牙", log.get("passMode").getAsString());
        assertEquals("1001", log.get("accountId").getAsString());
        assertEquals("P1001", log.get("projectId").getAsString());
        // a successful page closes itself after 3 s
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(page.isFinishing());
    }

    @Test
    public void aFailedOpeningIsLoggedWithTheKeptLogsAndTheGuideOffersThePassModes() throws IOException {
        HomeFragment home = start("1001", true);
        // five logs that earlier uploads could not deliver, newest first
        List<OpenDoorLogBean> kept = new ArrayList<>();
        for (int i = 1; i <= 5; i++) {
            OpenDoorLogBean old = new OpenDoorLogBean();
            old.setCode("900" + i);
            kept.add(old);
        }
        // Codes 9001 to 9005 in list order, stored in the encoded form that OpenDoorSpCacheManager
        // keeps.
        OpenDoorSpCacheManager.getInstance().setOpenDoorLogInfo(StringDealUtil.list2base64(kept));

        // no door in reach
        OpenDoorPageActivity page = tapDoorIcon(home);
        // Fifteen seconds of looper time lets the search run out with no device present.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(15));
        StandIn.await(() -> StandIn.texts(page.mLlResult).contains("开门失败，请重试"));
        assertEquals(View.VISIBLE, page.mGuideLl.getVisibility());

        // the new log goes first with the four newest kept ones; the delivered logs leave the cache
        StandIn.await(() -> server.list("openDoorLogs").size() == 5);
        // Five logs are uploaded: the new 1003 plus 9001 to 9004. 9005, the oldest kept log, is
        // not among them.
        List<String> codes = new ArrayList<>();
        server.list("openDoorLogs").forEach(e -> codes.add(e.getAsJsonObject().get("code").getAsString()));
        // 1003: no door device found
        assertEquals(Arrays.asList("1003", "9001", "9002", "9003", "9004"), codes);
        // The wait ends only when the whole cache is empty, so 9005 does not stay behind either.
        StandIn.await(() -> OpenDoorSpCacheManager.getInstance().getOpenDoorLogInfo().isEmpty());

        // the guide: choose a pass mode of the community now
        page.mGuideLl.performClick();
        // The chooser lists only the community's 蓝牙 and 二维码 modes, because remote opening is not
        // offered in this test.
        DoorTypeActivity choose = next(DoorTypeActivity.class);
        StandIn.await(() -> StandIn.texts(choose.mRlvDoorType).equals(Arrays.asList("蓝牙开门", "二维码开门")));
        StandIn.click(choose.mRlvDoorType, "蓝牙开门");
        Intent again = shadowOf(app).getNextStartedActivity();
        assertEquals(OpenDoorPageActivity.class.getName(), again.getComponent().getClassName());
        // The retry carries the DoorParam in a bundle extra named doorBean, under the key
        // doorBean, with type "1".
        assertEquals("1", ((DoorParam) again.getBundleExtra("doorBean").getSerializable("doorBean")).getType());
    }

    @Test
    public void defaultPassModeChosenOnItsPageIsKept() {
        // Remote opening must be in the community's data before start loads it.
        offerRemoteOpening();
        HomeFragment home = start("1001", true);

        // Opens the default pass mode page directly, not from a failed opening.
        PageHelper.startNomalDoorTypeActivity(home.getActivity());
        NormalDoorTypeActivity modes = next(NormalDoorTypeActivity.class);
        StandIn.await(() -> StandIn.texts(modes.mRlvDoorType).equals(Arrays.asList("蓝牙开门", "二维码开门", "远程开门")));
        // Before the tap, index 0 (蓝牙开门) is the chosen default.
        assertTrue(modes.list.get(0).isChecked());
        StandIn.click(modes.mRlvDoorType, "远程开门");
        // Index 2 is 远程开门. Choosing it clears index 0, so only one mode is checked at a time, and
        // "3" is saved locally.
        StandIn.await(() -> modes.list.get(2).isChecked());
        assertFalse(modes.list.get(0).isChecked());
        assertEquals("3", BaseSpManager.getInstance().getDefaultDoorType());

        // the server keeps it: the page opened again shows it chosen
        PageHelper.startNomalDoorTypeActivity(home.getActivity());
        NormalDoorTypeActivity again = next(NormalDoorTypeActivity.class);
        // The new page's list is built after the server answers, so the test waits for it to
        // exist.
        StandIn.await(() -> again.list != null);
        assertTrue(again.list.get(2).isChecked());
        // The server's user record holds the new default as well.
        assertEquals("3", server.find("users", "id", "1001").get("defaultPassMode").getAsString());
    }

    @Test
    public void byDefaultModeServerTheDoorListOpensTheChosenDoorByServer() {
        offerRemoteOpening();
        // chosen earlier on the pass mode page
        server.find("users", "id", "1001").addProperty("defaultPassMode", "3");
        HomeFragment home = start("1001", true);
        // start copies the user's defaultPassMode from the server into BaseSpManager.
        assertEquals("3", BaseSpManager.getInstance().getDefaultDoorType());
        // A baseline, so only the openings made by this test are counted.
        int before = server.list("doorOpenings").size();

        // With default mode "3", the icon leads straight to DoorListActivity with no location
        // prompt.
        home.mIvDoor.performClick();
        DoorListActivity list = next(DoorListActivity.class);
        StandIn.await(() -> StandIn.texts(list.mRlvDoorAll).size() == 2);
        assertEquals("阳光花园", list.mTvDoorTitle.getText().toString());
        assertTrue(StandIn.texts(list.mRlvDoorAll).containsAll(Arrays.asList("阳光花园东门", "阳光花园1栋1单元")));
        StandIn.click(list.mRlvDoorAll, "阳光花园1栋1单元");
        // Tapping a door closes the list and starts the door page.
        assertTrue(list.isFinishing());

        OpenDoorPageActivity page = next(OpenDoorPageActivity.class);
        // The door page receives the default mode "3" as its type.
        assertEquals("3", page.doorParam.getType());
        StandIn.await(() -> StandIn.texts(page.mLlResult).contains("开门成功，请通行"));
        assertEquals(before + 1, server.list("doorOpenings").size());
        // The request body is matched as a JSON substring, so the field order mac, pass_id,
        // pass_type must stay as written.
        assertTrue(server.json("doorOpenings").contains("\"mac\":\"B1C2D3E4F5A6\",\"pass_id\":1,\"pass_type\":14"));
        StandIn.await(() -> server.list("openDoorLogs").size() == 1);
        // A server opening is logged with passMode 网络.
        assertEquals("网络", server.list("openDoorLogs").get(0).getAsJsonObject().get("passMode").getAsString());
    }

    @Test
    public void inTheFirstSessionAfterInstallTheDoorListShowsTheUsersDoors() {
        offerRemoteOpening();
        // a new install: nobody logged in, no community chosen; home stores the default community
        Robolectric.buildActivity(SplashActivity.class).setup();
        answer(true);
        // MainActivity is kept as a controller so it can be paused and resumed later.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        // Home saves the default community asynchronously, so the test polls for it.
        StandIn.await(() -> BaseSpManager.getInstance().getCityProject() != null);

        PageHelper.startLoginActivity(app);
        LoginActivity login = next(LoginActivity.class);
        login.qdLoginEtPhone.setText("13800000001");
        login.qdLoginTvGetVcode.performClick();
        // The server records the SMS code sent to 13800000001, and the test reads it back and
        // types it in.
        StandIn.await(() -> server.smsCode("13800000001") != null);
        login.qdLoginEtVcode.setText(server.smsCode("13800000001"));
        login.qdLoginBtnLogin.performClick();
        // Login counts as done once the saved community gains a brick project id.
        StandIn.await(() -> !StringUtils.isEmpty(BaseSpManager.getInstance().getCityProject().getBrickProjectId()));
        // back on home, which asks for the default community again and shows its name
        HomeFragment home = (HomeFragment) main.get().getCurrentFragment();
        // The title is blanked, so only a fresh load after pause and resume can put 阳光花园 back.
        home.mTitleBarLeftPropertyTv.setText("");
        main.pause().resume();
        StandIn.await(() -> "阳光花园".equals(home.mTitleBarLeftPropertyTv.getText().toString()));

        // The router is called directly, not through the home icon.
        DoorRouterIml.gotoDoorListPageActivity(main.get());
        DoorListActivity list = next(DoorListActivity.class);
        StandIn.await(() -> StandIn.texts(list.mRlvDoorAll).size() == 2);
        StandIn.click(list.mRlvDoorAll, "阳光花园东门");
        OpenDoorPageActivity page = next(OpenDoorPageActivity.class);
        StandIn.await(() -> StandIn.texts(page.mLlResult).contains("开门成功，请通行"));
    }

    @Test
    public void withoutTheLocationPermissionTheBluetoothDoorPageStaysClosed() {
        HomeFragment home = start("1001", true);

        home.mIvDoor.performClick();
        shadowOf(getMainLooper()).idle();
        // The location prompt is denied. No door page should follow.
        answer(false);
        shadowOf(getMainLooper()).idle();

        // The toast carries a view, so its text is read from the android.R.id.message view inside
        // it.
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(android.R.id.message);
        assertEquals("使用蓝牙开门需要获取您的定位权限", toast.getText().toString());
        List<String> started = new ArrayList<>();
        // Drains every started intent, so any door page start would be caught.
        for (Intent intent = shadowOf(app).getNextStartedActivity(); intent != null; intent = shadowOf(app).getNextStartedActivity()) {
            started.add(String.valueOf(intent.getComponent()));
        }
        // The list of started components is the failure message.
        assertFalse(started.toString(), started.toString().contains(OpenDoorPageActivity.class.getName()));
    }

    @Test
    public void scannedDoorCodeOpensTheDoorByQrCode() {
        start("1001", true);
        int before = server.list("doorOpenings").size();

        // the scan page hands its result over (DoorService.qrToOpenDoor)
        ScanResultUtils.dealWith(app, 1, 2, "https://door.example/qdh-cloud-web/qdh-wx-mp/sentry/oauthBind?mac=A1B2C3D4E5F6");
        OpenDoorPageActivity page = next(OpenDoorPageActivity.class);
        // A scanned code opens the page with type "2".
        assertEquals("2", page.doorParam.getType());
        StandIn.await(() -> StandIn.texts(page.mLlResult).contains("开门成功，请通行"));
        assertEquals(before + 1, server.list("doorOpenings").size());
        // As in the server test, the fields must appear in the order mac, pass_id, pass_type.
        assertTrue(server.json("doorOpenings").contains("\"mac\":\"A1B2C3D4E5F6\",\"pass_id\":1,\"pass_type\":3"));
        StandIn.await(() -> server.list("openDoorLogs").size() == 1);
        // A QR opening is logged with passMode 二维码.
        assertEquals("二维码", server.list("openDoorLogs").get(0).getAsJsonObject().get("passMode").getAsString());
    }
}
