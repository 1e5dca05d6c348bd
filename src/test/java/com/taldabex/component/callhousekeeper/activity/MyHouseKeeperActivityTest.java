/*
 * Follows the route from the home tab to MyHouseKeeperActivity for user 1001, whose house is
 * loaded in setUp. The test taps the home entry and picks that activity's intent out of whatever
 * the app started. It builds the activity from the intent and waits for the server data to appear.
 * It then follows the confirm dialog and the runtime permission answer through to the dial intent.
 * Screens are reached by their visible labels through StandIn.texts and StandIn.click, so label
 * changes break the test.
 */
package com.taldabex.component.callhousekeeper.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.taldabex.component.basemodule.service.CallHousekeeperSevice;
import com.taldabex.component.main.business.main.view.activity.MainActivity;
import com.taldabex.component.main.business.main.view.fragment.HomeFragment;
import com.taldabex.component.main.global.NetUtils;
import com.taldabex.component.main.global.constants.UserConstants;
import com.xiaojinzi.component.impl.service.ServiceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import standin.StandIn;

/**
 * The housekeeper page that the home's "呼叫管家" opens for a user with a house, through the route's
 * interceptors: the housekeeper of the user's community from the server, and a call to the housekeeper after the
 * user confirms and allows it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class MyHouseKeeperActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Order matters: the server data is reset before the login and the room request read it.
        StandIn.server().reset();
        StandIn.newProcess();
        StandIn.logIn("1001");
        NetUtils.getUserRooms();
        // The rooms arrive asynchronously, so the flag is polled rather than checked once.
        StandIn.await(() -> UserConstants.isHaveHouse);
    }

    /** Waits until an activity of the class is started (others started before it are passed over). */
    private Intent awaitStarted(Class<?> cls) {
        // A one-element holder written from inside the polled lambda.
        Intent[] found = new Intent[1];
        StandIn.await(() -> {
            // Each poll drains the started-activity queue. Intents of other classes are consumed
            // and dropped. The loop stops at the first match, so any later intents stay queued.
            for (Intent intent = shadowOf(app).getNextStartedActivity(); intent != null && found[0] == null;
                 intent = shadowOf(app).getNextStartedActivity()) {
                // Intents without an explicit component are skipped.
                if (intent.getComponent() != null && cls.getName().equals(intent.getComponent().getClassName())) {
                    found[0] = intent;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    @Test
    public void theCommunitysHousekeeperIsShownAndCalled() {
        // Fails early if no CallHousekeeperSevice is registered with ServiceManager.
        assertNotNull(ServiceManager.get(CallHousekeeperSevice.class));
        // The extra type "home" opens MainActivity on its home tab, so getCurrentFragment returns
        // the HomeFragment.
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(app, MainActivity.class).putExtra("type", "home")).setup().get();
        HomeFragment home = (HomeFragment) main.getCurrentFragment();
        // The entry appears only after the home data loads, so its label is awaited before the
        // click.
        StandIn.await(() -> StandIn.texts(home.mRlHome).contains("呼叫管家"));
        StandIn.click(home.mRlHome, "呼叫管家");

        Intent intent = awaitStarted(MyHouseKeeperActivity.class);
        // The intent must carry P1001, the project of user 1001's community.
        assertEquals("P1001", intent.getStringExtra("projectId"));
        // Robolectric records activity starts without launching them, so the page is built from
        // the recorded intent.
        MyHouseKeeperActivity keeper = Robolectric.buildActivity(MyHouseKeeperActivity.class, intent).setup().get();
        // The housekeeper's name arrives from the server after setup, so the page is polled until
        // 王管家 shows.
        StandIn.await(() -> StandIn.texts(keeper.getWindow().getDecorView()).contains("王管家"));
        assertTrue(StandIn.texts(keeper.getWindow().getDecorView()).containsAll(Arrays.asList(
                "在岗", "13900000011", "微信号：wanggj1001", "阳光花园", "阳光物业")));

        StandIn.click(keeper.getWindow().getDecorView(), "呼叫管家");
        // The page's call button opens a confirm dialog. getLatestDialog returns the most recently
        // shown dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(StandIn.texts(dialog.getWindow().getDecorView()).containsAll(Arrays.asList("确认拨打管家电话", "13900000011")));
        StandIn.click(dialog.getWindow().getDecorView(), "呼叫");
        // Android asks for the call permission; the user allows, and the first tap dials
        ShadowActivity.PermissionsRequest asked = shadowOf(keeper).getLastRequestedPermission();
        assertEquals(Manifest.permission.CALL_PHONE, asked.requestedPermissions[0]);
        // The shadow records the permission request but never answers it. The test grants the
        // permission first and then delivers the granted result, as Android would.
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        keeper.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        // The next started intent is the dial itself, with the housekeeper's number as a tel: URI.
        Intent call = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13900000011", call.getDataString());
    }
}
