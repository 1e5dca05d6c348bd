package com.welvetec.opendoor;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.pm.PackageManager;

import androidx.test.core.app.ApplicationProvider;

import com.welvetec.opendoor.bean.QDAccessResult;
import com.welvetec.opendoor.bean.QDDataSource;
import com.welvetec.opendoor.bean.QDProjectType;
import com.welvetec.opendoor.bean.QDoor;
import com.welvetec.opendoor.callback.IReadCardCallback;
import com.welvetec.opendoor.metadata.TextCodec;
import com.welvetec.qdaccess.ProtocolHelper;
import com.welvetec.sqldatabase.UserDoorDeviceInfoManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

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
 * The door SDK as the app's QdDoorIml calls it (same calls and arguments), against the door-server and
 * door-device stand-ins.
 */
@RunWith(RobolectricTestRunner.class)
// the manifest's BizownerApplication does not compile yet (other steps)
@Config(application = Application.class)
public class OpenDoorManagerTest {
    static final String USER = "1001";
    static final List<String> ROOMS = Arrays.asList("R1001");
    static final String V2_DOOR = "QDV2_A1B2C3D4E5F6";

    OpenDoorManager sdk;
    StandInServer server;

    @Before
    public void setUp() {
        server = StandIn.server();
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH, true);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setIsMultipleAdvertisementSupported(true);
        // each test has a new Application: let the SDK's user store open its database and prefs on it
        UserManager.getInstance().initialized.set(false);
        sdk = new OpenDoorManager(app);
        sdk.setSDKHost(Host.QA);
    }

    private QDAccessResult sync(String user) {
        AtomicReference<QDAccessResult> result = new AtomicReference<>();
        sdk.syncDeviceFromServer(user, ROOMS, result::set);
        StandIn.await(() -> result.get() != null);
        return result.get();
    }

    @Test
    public void syncsTheUsersDoorsIntoTheDatabase() {
        assertEquals(QDAccessResult.OK, sync(USER));

        List<String> macs = new ArrayList<>();
        UserDoorDeviceInfoManager.getInstance().getUserDoorDeviceInfo(USER).forEach(d -> macs.add(d.devicemac + "/" + d.deviceSource));
        macs.sort(null);
        assertEquals(Arrays.asList("A1B2C3D4E5F6/V2", "B1C2D3E4F5A6/V4"), macs);
        assertEquals(900001L, UserManager.getInstance().getUserInfo().getInnerAppUserIdV4());
    }

    @Test
    public void opensASyncedDoorOverBluetoothAndUploadsThePassRecords() {
        sync(USER);
        DoorDevice door = new DoorDevice(V2_DOOR, -60).onBluetooth();
        int logsBefore = server.list("doorPassLogs").size();

        AtomicReference<QDAccessResult> result = new AtomicReference<>();
        sdk.openDoor((code, r) -> result.set(r));
        StandIn.await(() -> result.get() != null);

        assertEquals(QDAccessResult.OK, result.get());
        assertEquals(1, door.opened);
        // the door heard the phone's advertisement (inner V4 user id) and was handed the user's white-listed card
        assertEquals(900001L, ByteBuffer.wrap(door.heardAdvertisement).getLong());
        assertEquals(880001L, door.cards.get(0).getAsJsonObject().get("card_no").getAsLong());
        StandIn.await(() -> server.list("doorPassLogs").size() > logsBefore);
        assertTrue(server.list("doorPassLogs").toString().contains("A1B2C3D4E5F6"));
    }

    @Test
    public void opensADoorOverWifi() throws IOException {
        sync(USER);
        DoorDevice door = new DoorDevice(V2_DOOR, -60).onWifi(ApplicationProvider.getApplicationContext());
        AtomicReference<QDAccessResult> result = new AtomicReference<>();

        sdk.wifiOpenDoor((code, r) -> result.set(r));
        // the SDK and the door poll the WiFi state: let the clock run
        StandIn.await(() -> {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            return result.get() != null;
        });

        assertEquals(QDAccessResult.OK, result.get());
        assertEquals(1, door.opened);
    }

    @Test
    public void opensByServerAndByAValidQrLink() {
        sync(USER);
        AtomicReference<QDAccessResult> remote = new AtomicReference<>();
        AtomicReference<QDAccessResult> qr = new AtomicReference<>();
        int before = server.list("doorOpenings").size();

        sdk.remoteOpenDoor("B1C2D3E4F5A6", (code, r) -> remote.set(r));
        sdk.openDoorByQRcode("https://door.example/qdh-cloud-web/qdh-wx-mp/sentry/oauthBind?mac=A1B2C3D4E5F6", (code, r) -> qr.set(r));
        StandIn.await(() -> remote.get() != null && qr.get() != null);

        assertEquals(QDAccessResult.OK, remote.get());
        assertEquals(QDAccessResult.OK, qr.get());
        String openings = server.list("doorOpenings").toString();
        assertEquals(before + 2, server.list("doorOpenings").size());
        assertTrue(openings.contains("\"mac\":\"B1C2D3E4F5A6\",\"pass_id\":1,\"pass_type\":14"));
        assertTrue(openings.contains("\"mac\":\"A1B2C3D4E5F6\",\"pass_id\":1,\"pass_type\":3"));
    }

    @Test
    public void listsTheProjectsOpenableDoorsAndItsType() {
        sync(USER);
        AtomicReference<List<QDoor>> doors = new AtomicReference<>();
        AtomicReference<QDProjectType> type = new AtomicReference<>();

        sdk.getOpenableDoorsByProjectId("P1001", doors::set);
        sdk.checkProjectType("B1C2D3E4F5A6", type::set);
        StandIn.await(() -> doors.get() != null && type.get() != null);

        List<String> names = new ArrayList<>();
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
        long now = System.currentTimeMillis();

        sdk.getVisitorPassword(USER, "R1001", 1, now, now + 3600_000, "来访", (t, pwd, url, msg) -> password.set(pwd));
        sdk.getVisitorLinkUrl(USER, "R1001", 1, now, now + 3600_000, "来访", new QDDataSource("app"), (t, pwd, url, msg) -> link.set(url));
        StandIn.await(() -> password.get() != null && link.get() != null);

        assertTrue(password.get().matches("\\d{6}"));
        assertTrue(link.get().startsWith(StandInServer.BASE_URL + "/visit?code="));
        assertTrue(server.list("doorVisitorPasses").toString().contains("\"inner_app_user_id\":900001"));
    }

    @Test
    public void readsTheCardHeldToTheDoor() {
        sync(USER);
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

        assertEquals(Arrays.asList("swipe", "OK"), events);
        assertEquals("880001", card.get());
    }

    @Test
    public void refusesQrLinksOutsideThePattern() {
        for (String link : new String[]{null, "http://door.example/qdh-cloud-web/qdh-wx-mp/sentry/oauthBind?mac=A1B2C3D4E5F6",
                "https://door.example/qdh-cloud-web/qdh-wx-mp/sentry/oauthBind?mac=a1b2c3d4e5f6",
                "https://door.example/qdh-cloud-web/qdh-wx-mp/sentry/oauthBind?mac=A1B2C3D4E5F6&x=1",
                "https://door.example/qdh-cloud-web/qdh-wx-mp/sentry/oauthBind?mac=A1B2C3D4E5"}) {
            AtomicReference<QDAccessResult> result = new AtomicReference<>();
            sdk.openDoorByQRcode(link, (code, r) -> result.set(r));
            assertEquals(link, QDAccessResult.ERROR_INVALID_QRCODE, result.get());
        }
    }

    @Test
    public void aDoorBelowItsSignalThresholdIsTooFar() {
        sync(USER);
        new DoorDevice(V2_DOOR, -81).onBluetooth();
        AtomicReference<QDAccessResult> result = new AtomicReference<>();

        sdk.openDoor((code, r) -> result.set(r));
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(11));

        assertEquals(QDAccessResult.ERROR_TOO_FAR_DEVICE, result.get());
    }

    @Test
    public void protocolEncodingRoundTrips() {
        byte[] plain = "{\"outer_app_user_id\":\"10001\",\"名\":\"翠苑\"}".getBytes(StandardCharsets.UTF_8);

        String text = TextCodec.encode(ProtocolHelper.encrypt(plain), TextCodec.URL_SAFE);

        assertTrue(text.matches("[A-Za-z0-9_=-]+"));
        assertArrayEquals(plain, ProtocolHelper.decrypt(TextCodec.decode(text, TextCodec.URL_SAFE)));
    }

    @Test
    public void syncingAUserWithNoDoorsLeavesNothingToOpen() {
        assertEquals(QDAccessResult.OK, sync("1002"));
        AtomicReference<QDAccessResult> result = new AtomicReference<>();

        sdk.openDoor((code, r) -> result.set(r));

        assertEquals(QDAccessResult.ERROR_BLEDEVICE_NULL, result.get());
        assertTrue(UserDoorDeviceInfoManager.getInstance().getUserDoorDeviceInfo("1002").isEmpty());
    }
}
