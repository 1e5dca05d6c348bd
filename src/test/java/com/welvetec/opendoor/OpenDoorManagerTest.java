/*
 * Runs the door SDK end to end under Robolectric. Each test starts from setUp, which starts
 * StandInServer, declares Bluetooth LE present and enabled, and rebuilds the app's statics through
 * StandIn.newProcess. Tests then reach the SDK either through QdDoorIml's calls or directly
 * through its OpenDoorManager. Most tests first sync a user's doors from the server, then place a
 * DoorDevice on Bluetooth or WiFi and ask to open, list or read. Answers arrive on callbacks, so
 * results are caught in Result or AtomicReference holders and polled with StandIn.await, which
 * also runs the main looper.
 */
package com.welvetec.opendoor;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;

import androidx.test.core.app.ApplicationProvider;

import com.taldabex.component.basemodule.door.base.IDoorCallBack;
import com.taldabex.component.basemodule.door.bean.DoorParam;
import com.taldabex.component.iotdoor.dooriml.QdDoorIml;
import com.welvetec.opendoor.bean.QDAccessResult;
import com.welvetec.opendoor.bean.QDDataSource;
import com.welvetec.opendoor.bean.QDoor;
import com.welvetec.opendoor.bean.QDProjectType;
import com.welvetec.opendoor.callback.IReadCardCallback;
import com.welvetec.opendoor.metadata.TextCodec;
import com.welvetec.qdaccess.ProtocolHelper;
import com.welvetec.sqldatabase.UserDoorDeviceInfoManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import standin.DoorDevice;
import standin.StandIn;
import standin.StandInServer;

/**
 * The door SDK through the app's own caller QdDoorIml (and its SDK instance where QdDoorIml has no such call),
 * against the door-server and door-device stand-ins.
 */
@RunWith(RobolectricTestRunner.class)
public class OpenDoorManagerTest {
    /**
     * USER's sync is expected to bring one V2 and one V4 door; V2_DOOR carries the MAC of the V2
     * one, A1B2C3D4E5F6, after its QDV2_ prefix.
     */
    static final String USER = "1001";
    static final List<String> ROOMS = Arrays.asList("R1001");
    static final String V2_DOOR = "QDV2_A1B2C3D4E5F6";

    Application app;
    QdDoorIml qd;
    OpenDoorManager sdk;
    StandInServer server;

    /** What an IDoorCallBack heard: 0 for success, else the error code. */
    static class Result implements IDoorCallBack {
        /**
         * Null until a callback has fired, which is what the tests' await conditions check;
         * volatile because the SDK may call back on another thread than the one polling.
         */
        volatile Integer code;

        @Override
        public void onSuccess() {
            code = 0;
        }

        @Override
        public void onError(int errorCode, String message) {
            code = errorCode;
        }
    }

    @Before
    public void setUp() {
        server = StandIn.server();
        app = ApplicationProvider.getApplicationContext();
        // Bluetooth and BLE are declared and the default adapter is enabled with
        // multiple-advertisement support, because the Bluetooth tests rely on the phone
        // advertising to the DoorDevice, which records what it heard in heardAdvertisement.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH, true);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setIsMultipleAdvertisementSupported(true);
        // newProcess replaces QdDoorIml.mSdkManager, so qd and sdk are read after it; read
        // earlier, sdk would still be the previous test's manager.
        StandIn.newProcess();
        qd = QdDoorIml.getInstance();
        sdk = QdDoorIml.mSdkManager;
    }

    /**
     * Builds the request the app passes for a user: the fixed room list and project P1001, with
     * the door MAC and QR code left unset.
     */
    private static DoorParam param(String user) {
        DoorParam param = new DoorParam();
        param.setUserId(user);
        param.setRooms(ROOMS);
        param.setProjectId("P1001");
        return param;
    }

    /** QdDoorIml only logs the sync's result: wait until the SDK has it. */
    private void sync(String user) {
        // mSyncDataLock reads true while a sync runs; await returns once it is false, idling the
        // main looper meanwhile so results posted there are handled.
        qd.doorDataSyn(app, param(user));
        StandIn.await(() -> !sdk.mSyncDataLock.get());
    }

    @Test
    public void syncsTheUsersDoorsIntoTheDatabase() {
        sync(USER);

        // Each device becomes "mac/source", for example "A1B2C3D4E5F6/V2"; sorting makes the
        // comparison independent of the order in which the database returns rows.
        List<String> macs = new ArrayList<>();
        UserDoorDeviceInfoManager.getInstance().getUserDoorDeviceInfo(USER).forEach(d -> macs.add(d.devicemac + "/" + d.deviceSource));
        macs.sort(null);
        assertEquals(Arrays.asList("A1B2C3D4E5F6/V2", "B1C2D3E4F5A6/V4"), macs);
        assertEquals(900001L, UserManager.getInstance().getUserInfo().getInnerAppUserIdV4());
    }

    @Test
    public void anInstallFromBeforeVersion9UpgradesItsDatabaseAndSyncs() {
        // Builds the database file an install before version 9 left behind: only the two old
        // tables, with the version set to 8, then closed so the next open sees exactly that file.
        app.deleteDatabase("opendoor_taldabex.db");
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath("opendoor_taldabex.db"), null);
        old.execSQL("create table userbluetoothdeviceinfo(id INTEGER PRIMARY KEY,roomid TEXT,mac TEXT,description TEXT,type TEXT,timer TEXT,wifirssi TEXT,bluetoothrssi TEXT,version TEXT)");
        old.execSQL("create table userpasslog(id INTEGER PRIMARY KEY,status TEXT,recordindex TEXT,appuserid TEXT,roomid TEXT,serverid TEXT,devicemac TEXT,createtime TEXT,passmethod TEXT)");
        old.setVersion(8);
        old.close();
        // The app restarts only after the file is in place, so its database code opens the
        // prepared file; sdk is read again because newProcess swapped the manager.
        StandIn.newProcess();
        sdk = QdDoorIml.mSdkManager;

        sync(USER);

        assertEquals(2, UserDoorDeviceInfoManager.getInstance().getUserDoorDeviceInfo(USER).size());
    }

    @Test
    public void anotherUserStartsWithoutThePreviousUsersDoorIds() {
        // The first sync stores user 1001's inner ids; with the server stopped, the second sync
        // for 1002 cannot fetch any new ones.
        sync(USER);
        server.stop();
        try {
            sync("1002");
        } finally {
            StandIn.server();
        }

        UserInfo user = UserManager.getInstance().getUserInfo();
        assertEquals("1002", user.getOuterAppUserId());
        // Both inner ids read 0 rather than 900001, which shows that switching the outer user id
        // cleared the ids synced for the previous user.
        assertEquals(0L, user.getInnerAppUserIdV2());
        assertEquals(0L, user.getInnerAppUserIdV4());
    }

    @Test
    public void opensASyncedDoorOverBluetoothAndUploadsThePassRecords() {
        sync(USER);
        DoorDevice door = new DoorDevice(V2_DOOR, -60).onBluetooth();
        // Counted before opening, so the later await checks for a log uploaded by this opening and
        // not one left by an earlier test.
        int logsBefore = server.list("doorPassLogs").size();

        Result result = new Result();
        qd.onBlueOpenDoor(app, param(USER), result);
        StandIn.await(() -> result.code != null);

        assertEquals(0, (int) result.code);
        assertEquals(1, door.opened);
        // the door heard the phone's advertisement (inner V4 user id) and was handed the user's white-listed card
        assertEquals(900001L, ByteBuffer.wrap(door.heardAdvertisement).getLong());
        assertEquals(880001L, door.cards.get(0).getAsJsonObject().get("card_no").getAsLong());
        // The upload can finish after the callback has fired, so it is awaited on its own.
        StandIn.await(() -> server.list("doorPassLogs").size() > logsBefore);
        assertTrue(server.json("doorPassLogs").contains("A1B2C3D4E5F6"));

        // the same door opens again, with no card left to hand over
        Result again = new Result();
        qd.onBlueOpenDoor(app, param(USER), again);
        StandIn.await(() -> again.code != null);
        assertEquals(0, (int) again.code);
        // An opened count of 2 shows the second attempt reached the door rather than failing
        // inside the SDK.
        assertEquals(2, door.opened);
    }

    @Test
    public void opensADoorOverWifi() throws IOException {
        sync(USER);
        DoorDevice door = new DoorDevice(V2_DOOR, -60).onWifi(ApplicationProvider.getApplicationContext());
        AtomicReference<QDAccessResult> result = new AtomicReference<>();

        // the same door twice in a row
        for (int opened = 1; opened <= 2; opened++) {
            // Cleared each round, so the await waits for this round's answer instead of returning
            // at once on the previous one.
            result.set(null);
            sdk.wifiOpenDoor((code, r) -> result.set(r));
            // the SDK and the door poll the WiFi state: let the clock run
            StandIn.await(() -> {
                // Each poll moves the main looper's clock on by 100 ms and runs whatever falls due
                // in that span, so delayed work posted there can run.
                shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
                return result.get() != null;
            });

            assertEquals(QDAccessResult.OK, result.get());
            assertEquals(opened, door.opened);
        }
    }

    @Test
    public void opensByServerAndByAValidQrLink() {
        sync(USER);
        Result remote = new Result();
        Result qr = new Result();
        // Counted first, so the later check for two more openings counts exactly this test's two
        // requests.
        int before = server.list("doorOpenings").size();
        DoorParam byServer = new DoorParam();
        byServer.setDoorMac("B1C2D3E4F5A6");
        DoorParam byQr = new DoorParam();
        byQr.setQrCode("https://door.example/qdh-cloud-web/qdh-wx-mp/sentry/oauthBind?mac=A1B2C3D4E5F6");

        // Both requests go out before a single await, which waits until each callback has fired.
        qd.onNetOpenDoor(app, byServer, remote);
        qd.onQRCodeOpenDoor(app, byQr, qr);
        StandIn.await(() -> remote.code != null && qr.code != null);

        assertEquals(0, (int) remote.code);
        assertEquals(0, (int) qr.code);
        String openings = server.json("doorOpenings");
        assertEquals(before + 2, server.list("doorOpenings").size());
        // A remote opening is expected to be stored with pass_type 14 and a QR opening with
        // pass_type 3, each for its own MAC; the QR one takes its MAC from the link's mac
        // parameter.
        assertTrue(openings.contains("\"mac\":\"B1C2D3E4F5A6\",\"pass_id\":1,\"pass_type\":14"));
        assertTrue(openings.contains("\"mac\":\"A1B2C3D4E5F6\",\"pass_id\":1,\"pass_type\":3"));
    }

    @Test
    public void listsTheProjectsOpenableDoorsAndItsType() {
        sync(USER);
        AtomicReference<List<QDoor>> doors = new AtomicReference<>();
        AtomicReference<QDProjectType> type = new AtomicReference<>();

        // The door list through QdDoorIml and the project type straight from the SDK are both
        // started first, then awaited together.
        qd.getOpenDoorList(app, param(USER), doors::set);
        sdk.checkProjectType("B1C2D3E4F5A6", type::set);
        StandIn.await(() -> doors.get() != null && type.get() != null);

        List<String> names = new ArrayList<>();
        // Each door becomes "position:doorType:rssi"; sorting again removes any dependence on list
        // order.
        doors.get().forEach(d -> names.add(d.position + ":" + d.getDoorType() + ":" + d.getDevice().rssi));
        names.sort(null);
        assertEquals(Arrays.asList("阳光花园1栋1单元:UNIT:-75", "阳光花园东门:PROJECT:-80"), names);
        assertEquals(QDProjectType.QC204, type.get());
    }

    @Test
    public void getsAVisitorPasswordAndLink() {
        sync(USER);
        AtomicReference<String> password = new AtomicReference<>();
        AtomicReference<String> link = new AtomicReference<>();
        // The visitor window runs from now to one hour later (3,600,000 ms); both requests use the
        // same window, room, count and note.
        long now = System.currentTimeMillis();

        sdk.getVisitorPassword(USER, "R1001", 1, now, now + 3600_000, "来访", (t, pwd, url, msg) -> password.set(pwd));
        sdk.getVisitorLinkUrl(USER, "R1001", 1, now, now + 3600_000, "来访", new QDDataSource("app"), (t, pwd, url, msg) -> link.set(url));
        StandIn.await(() -> password.get() != null && link.get() != null);

        // matches() must cover the whole string, so the password is exactly six digits and no
        // more.
        assertTrue(password.get().matches("\\d{6}"));
        assertTrue(link.get().startsWith(StandInServer.BASE_URL + "/visit?code="));
        // The stored pass carries the V4 inner id 900001 from the sync, not the outer id 1001.
        assertTrue(server.json("doorVisitorPasses").contains("\"inner_app_user_id\":900001"));
    }

    @Test
    public void readsTheCardHeldToTheDoor() {
        sync(USER);
        // The door must be on Bluetooth before reading starts; no door is opened here.
        new DoorDevice(V2_DOOR, -60).onBluetooth();
        AtomicReference<String> card = new AtomicReference<>();
        List<String> events = new ArrayList<>();

        sdk.readCard(4000, new IReadCardCallback() {
            @Override
            public void onReadCardResult(QDAccessResult result, String qrcode) {
                events.add(result.name());
                card.set(qrcode);
            }

            @Override
            public void onRequestReadCard() {
                events.add("swipe");
            }
        });
        StandIn.await(() -> card.get() != null);

        // "swipe" must come before "OK": the SDK asks for a swipe before it reports the read, and
        // card is set only in onReadCardResult, so the await ends on the result.
        assertEquals(Arrays.asList("swipe", "OK"), events);
        assertEquals("880001", card.get());
    }

    @Test
    public void refusesQrLinksOutsideThePattern() {
        // Each link breaks one rule of the link accepted in the QR test: http instead of https, a
        // lower-case MAC, an extra query parameter, and a MAC of ten characters instead of twelve.
        for (String link : new String[]{"http://door.example/qdh-cloud-web/qdh-wx-mp/sentry/oauthBind?mac=A1B2C3D4E5F6",
                "https://door.example/qdh-cloud-web/qdh-wx-mp/sentry/oauthBind?mac=a1b2c3d4e5f6",
                "https://door.example/qdh-cloud-web/qdh-wx-mp/sentry/oauthBind?mac=A1B2C3D4E5F6&x=1",
                "https://door.example/qdh-cloud-web/qdh-wx-mp/sentry/oauthBind?mac=A1B2C3D4E5"}) {
            DoorParam byQr = new DoorParam();
            byQr.setQrCode(link);
            Result result = new Result();
            qd.onQRCodeOpenDoor(app, byQr, result);
            // There is no await, so the refusal must reach the callback before onQRCodeOpenDoor
            // returns, or code is still null and unboxing it throws; the link is the message that
            // names which one failed.
            assertEquals(link, QDAccessResult.ERROR_INVALID_QRCODE.getErrCode(), (int) result.code);
        }
    }

    @Test
    public void aDoorBelowItsSignalThresholdIsTooFar() {
        sync(USER);
        // The same door as in the opening tests, but at -81 instead of -60.
        new DoorDevice(V2_DOOR, -81).onBluetooth();
        Result result = new Result();

        qd.onBlueOpenDoor(app, param(USER), result);
        // Moves the main looper's clock on 11 s without await, so any delayed step posted there
        // within that span runs; the callback must have fired by then.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(11));

        assertEquals(QDAccessResult.ERROR_TOO_FAR_DEVICE.getErrCode(), (int) result.code);
    }

    @Test
    public void protocolEncodingRoundTrips() {
        // Includes non-ASCII characters, so the round trip covers multi-byte UTF-8.
        byte[] plain = "{\"outer_app_user_id\":\"10001\",\"名\":\"翠苑\"}".getBytes(StandardCharsets.UTF_8);

        // Encrypts first and then encodes; the check below reverses this, decoding first and then
        // decrypting.
        String text = TextCodec.encode(ProtocolHelper.encrypt(plain), TextCodec.URL_SAFE);

        // Only letters, digits, underscore, '=' and '-' may appear anywhere in the text.
        assertTrue(text.matches("[A-Za-z0-9_=-]+"));
        assertArrayEquals(plain, ProtocolHelper.decrypt(TextCodec.decode(text, TextCodec.URL_SAFE)));
    }

    @Test
    public void syncingAUserWithNoDoorsLeavesNothingToOpen() {
        // User 1002 is expected to sync with no doors, and no DoorDevice is set up either.
        sync("1002");
        Result result = new Result();

        qd.onBlueOpenDoor(app, param("1002"), result);

        // Asserted without await, so the error must be reported before onBlueOpenDoor returns.
        assertEquals(QDAccessResult.ERROR_BLEDEVICE_NULL.getErrCode(), (int) result.code);
        assertTrue(UserDoorDeviceInfoManager.getInstance().getUserDoorDeviceInfo("1002").isEmpty());
    }
}
