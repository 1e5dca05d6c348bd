/*
 * Covers ScanActivity from each entry point: the home tab's scan icon behind the camera-permission
 * request, and the three ScanService calls. Since Robolectric makes no preview surface, the test
 * fires the surface callbacks itself so the camera opens. CameraManager's static scene supplies
 * the QR image that the frames show, and the test waits for the read code. The tests then check
 * what the code leads to: a toast for an unknown code, the door page, the web page, or a result
 * delivered to a caller. They also cover typed codes, the entry with no code input, and a denied
 * permission.
 */
package com.taldabex.component.scan.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.selvevio.sdk.zxing.R;
import com.taldabex.component.basemodule.door.bean.DoorParam;
import com.taldabex.component.basemodule.service.ScanService;
import com.taldabex.component.entrdoor.view.OpenDoorPageActivity;
import com.taldabex.component.jsbridge.view.activity.WebViewActivity;
import com.taldabex.component.main.business.main.view.activity.MainActivity;
import com.taldabex.component.main.business.main.view.fragment.HomeFragment;
import com.xiaojinzi.component.impl.service.ServiceManager;
import com.yanzhenjie.permission.runtime.RequestActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.barcode.QrCodeEncoder;
import scan.sdk.zxing.support.camera.CameraManager;
import standin.StandIn;

/**
 * The scanner that the home tab's scan icon opens (route scan/scan_page behind the camera permission) or the
 * ScanService: the camera's frames are read by ZXing, a typed code is taken as well, and ScanResultUtils decides what
 * the code opens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class ScanActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        StandIn.server().reset();
        StandIn.newProcess();
    }

    @After
    public void tearDown() {
        // The scene is static, so it is cleared after each test to keep one test's image out of
        // the next.
        CameraManager.setScene(null);
    }

    /** The user taps the home tab's scan icon and answers the camera permission. */
    private Intent tapScanIcon(boolean allow) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(app, MainActivity.class).putExtra("type", "home")).setup().get();
        HomeFragment home = (HomeFragment) main.getCurrentFragment();
        home.mTitleBarRightScancodeTv.performClick();
        ShadowLooper.idleMainLooper();
        Intent ask = shadowOf(app).getNextStartedActivity();
        // The scan icon first starts the permission library's RequestActivity, which must ask for
        // the camera alone.
        assertEquals(RequestActivity.class.getName(), ask.getComponent().getClassName());
        RequestActivity request = Robolectric.buildActivity(RequestActivity.class, ask).setup().get();
        ShadowActivity.PermissionsRequest asked = shadowOf(request).getLastRequestedPermission();
        assertEquals(Arrays.asList(Manifest.permission.CAMERA), Arrays.asList(asked.requestedPermissions));
        int[] results = new int[]{allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED};
        // When allowing, the grant is recorded before the result is delivered, so permission
        // checks made while handling it see the camera as granted.
        if (allow) {
            shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        }
        // Delivers the user's answer to the request screen, then idles the looper so the follow-up
        // start or toast takes place.
        request.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results);
        ShadowLooper.idleMainLooper();
        // the screen that opens next (Android's own permission dialog left aside)
        Intent next = shadowOf(app).getNextStartedActivity();
        // Skips intents without a component, such as the system permission dialog. Returns null
        // when no screen started, as happens on denial.
        while (next != null && next.getComponent() == null) {
            next = shadowOf(app).getNextStartedActivity();
        }
        return next;
    }

    private ScanActivity open(Intent intent) {
        assertEquals(ScanActivity.class.getName(), intent.getComponent().getClassName());
        // The looper is idled after setup so the scan fragment's posted work has run before the
        // test reaches into it.
        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return scan;
    }

    /** The phone shows the preview surface (Robolectric's host makes none by itself), which opens the camera. */
    private static void showPreview(ScanActivity scan) {
        SurfaceView preview = scan.fragment.rootView.findViewById(R.id.capture_preview_view);
        SurfaceHolder holder = preview.getHolder();
        // Calls surfaceCreated on every callback registered on the fake holder, as a device would
        // once the surface exists. This is what makes the scanner open the camera.
        for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(holder);
        }
    }

    /** The text of the latest toast: the app's own (ToastUtil) or a utilcode one (ToastUtils). */
    private static String toastText() {
        View toast = ShadowToast.getLatestToast().getView();
        // Tries the app toast layout's toast_tv first, and falls back to the system message view
        // when that id is absent.
        TextView text = toast.findViewById(com.taldabex.component.basemodule.R.id.toast_tv);
        if (text == null) {
            text = toast.findViewById(android.R.id.message);
        }
        return text.getText().toString();
    }

    @Test
    public void aCodeBeforeTheCameraIsReadAndAnUnknownOneIsSaidSo() {
        ScanActivity scan = open(tapScanIcon(true));
        // Opened from the home icon, the page has mFromPage 1 and shows the code-entry area.
        assertEquals(1, scan.mFromPage);
        assertEquals(View.VISIBLE, scan.mOtherScanLl.getVisibility());

        // Encodes the text into a 300-pixel QR image that the camera's frames will show.
        CameraManager.setScene(QrCodeEncoder.encode("PARCEL-20240601-0042", 300));
        showPreview(scan);
        StandIn.await(() -> scan.mQrCodeResulte != null);

        assertEquals("PARCEL-20240601-0042", scan.mQrCodeResulte);
        // A read code that matches no business is stored in mQrCodeResulte and answered with a
        // toast.
        assertEquals("未找到相关业务！", toastText());
    }

    @Test
    public void aDoorCodeBeforeTheCameraHandsItToTheDoorPage() {
        StandIn.logIn("1001");
        ScanActivity scan = open(tapScanIcon(true));
        String link = "https://door.example/qdh-cloud-web/qdh-wx-mp/sentry/oauthBind?mac=A1B2C3D4E5F6";
        CameraManager.setScene(QrCodeEncoder.encode(link, 300));
        showPreview(scan);
        // A door link makes the scanner close itself and start the door page, once the camera
        // frame has been read.
        StandIn.await(scan::isFinishing);

        Intent door = shadowOf(app).getNextStartedActivity();
        assertEquals(OpenDoorPageActivity.class.getName(), door.getComponent().getClassName());
        // The door page gets a DoorParam inside the "doorBean" bundle, with type "2" and the
        // scanned link as its QR code.
        DoorParam param = (DoorParam) door.getBundleExtra("doorBean").getSerializable("doorBean");
        assertEquals("2", param.getType());
        assertEquals(link, param.getQrCode());
    }

    @Test
    public void aWebLinkBeforeTheCameraOpensInTheWebPage() {
        ScanActivity scan = open(tapScanIcon(true));
        CameraManager.setScene(QrCodeEncoder.encode("http://127.0.0.1:18080/h5/notice?id=7", 300));
        showPreview(scan);
        // the web page, after Android's own permission dialog
        StandIn.await(() -> {
            Intent next = shadowOf(app).peekNextStartedActivity();
            if (next != null && next.getComponent() == null) {
                shadowOf(app).getNextStartedActivity();
            }
            return next != null && next.getComponent() != null;
        });
        Intent web = shadowOf(app).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://127.0.0.1:18080/h5/notice?id=7", web.getStringExtra("webUrl"));
    }

    @Test
    public void aTypedCodeIsTakenLikeAScannedOne() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        ServiceManager.get(ScanService.class).toScanPage(Robolectric.buildActivity(Activity.class).setup().get());
        ScanActivity scan = open(shadowOf(app).getNextStartedActivity());
        // Tapping "输入编码" shows the typed-code layout. "搜索" then takes the typed text like a
        // scanned one.
        StandIn.click(scan.mOtherScanLl, "输入编码");
        assertEquals(View.VISIBLE, scan.mLayoutContent.getVisibility());

        StandIn.click(scan.mLayoutContent, "搜索");
        // An empty search is refused with its own toast before any lookup.
        assertEquals("请输入编码内容!", toastText());
        scan.mEtCode.setText("A-1001");
        StandIn.click(scan.mLayoutContent, "搜索");
        assertEquals("未找到相关业务！", toastText());
    }

    @Test
    public void aCallerForAResultHearsTheCodeReadOrTypedWhenThePageCloses() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        FragmentActivity caller = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<String> heard = new ArrayList<>();
        // The first round reads a camera code and the second types one. Each round opens a new
        // page for the same caller and listener.
        for (boolean typed : new boolean[]{false, true}) {
            ServiceManager.get(ScanService.class).toScanPage(caller, 9, 5,
                    (fromPage, requestCode, code) -> heard.add(fromPage + " " + requestCode + " " + code));
            Intent started = shadowOf(app).getNextStartedActivity();
            ScanActivity scan = open(started);
            if (typed) {
                StandIn.click(scan.mOtherScanLl, "输入编码");
                scan.mEtCode.setText("A-1001");
                StandIn.click(scan.mLayoutContent, "搜索");
            } else {
                CameraManager.setScene(QrCodeEncoder.encode("LOCKER-33-B", 300));
                showPreview(scan);
                StandIn.await(() -> scan.mQrCodeResulte != null);
            }
            assertEquals("未找到相关业务！", toastText());
            scan.finish();
            // Hands the page's result code and intent back to the caller as a result of the
            // started intent. The listener hears the code only through this step.
            shadowOf(caller).receiveResult(started, shadowOf(scan).getResultCode(), shadowOf(scan).getResultIntent());
            ShadowLooper.idleMainLooper();
        }
        assertEquals(Arrays.asList("5 9 LOCKER-33-B", "5 9 A-1001"), heard);
    }

    @Test
    public void theDoorsQrCodeScannerHasNoCodeEntry() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // Opened this way with 2 and 2, the page's mFromPage is 2 and the code-entry area is
        // hidden.
        ServiceManager.get(ScanService.class).toScanPageWithActivityUtils(Robolectric.buildActivity(Activity.class).setup().get(), 2, 2);
        ScanActivity scan = open(shadowOf(app).getNextStartedActivity());
        assertEquals(2, scan.mFromPage);
        assertEquals(View.GONE, scan.mOtherScanLl.getVisibility());
    }

    @Test
    public void withoutTheCameraPermissionTheScannerDoesNotOpen() {
        // Denying the camera opens no screen, and a toast asks the user to turn the permission on.
        assertNull(tapScanIcon(false));
        assertEquals("请开启相机权限", toastText());
    }
}
