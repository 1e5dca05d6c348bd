/*
 * Uses the same logged-in house setup as the housekeeper test, with CALL_PHONE granted up front so
 * no permission prompt comes between the dialog and the dial. Before any screen starts, the test
 * blanks the housekeeper's mobile in the server data. Tapping the home entry must then raise the
 * property dialog. The test drains every started activity to show that the housekeeper page was
 * never among them and that the last one is the dial.
 */
package com.taldabex.component.callhousekeeper.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;

import com.taldabex.component.callhousekeeper.activity.MyHouseKeeperActivity;
import com.taldabex.component.main.business.main.view.activity.MainActivity;
import com.taldabex.component.main.business.main.view.fragment.HomeFragment;
import com.taldabex.component.main.global.NetUtils;
import com.taldabex.component.main.global.constants.UserConstants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import standin.StandIn;

/**
 * The "call.property" interceptor of the housekeeper route: when the user's community has no housekeeper
 * mobile, the home's "呼叫管家" offers the property's number and dials it instead of opening the page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class CallPropertyInterceptorTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Same order as the housekeeper test: reset the server, start fresh, log in, then wait
        // until the rooms mark a house.
        StandIn.server().reset();
        StandIn.newProcess();
        StandIn.logIn("1001");
        NetUtils.getUserRooms();
        StandIn.await(() -> UserConstants.isHaveHouse);
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
    }

    @Test
    public void withoutAHousekeeperMobileThePropertyIsDialled() {
        // Sets mobile to an empty string on P1001's housekeeper record before the home screen
        // requests it.
        StandIn.server().find("housekeepers", "projectId", "P1001").addProperty("mobile", "");
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(app, MainActivity.class).putExtra("type", "home")).setup().get();
        HomeFragment home = (HomeFragment) main.getCurrentFragment();
        StandIn.await(() -> StandIn.texts(home.mRlHome).contains("呼叫管家"));
        StandIn.click(home.mRlHome, "呼叫管家");

        // The dialog appears only after the route's asynchronous checks, so both its existence and
        // isShowing are polled.
        StandIn.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(StandIn.texts(dialog.getWindow().getDecorView()).containsAll(Arrays.asList("确认拨打物业电话", "075586000001")));
        StandIn.click(dialog.getWindow().getDecorView(), "呼叫");

        Intent call = null;
        // Drains the whole queue. call ends as the last intent that was started.
        for (Intent intent = shadowOf(app).getNextStartedActivity(); intent != null; intent = shadowOf(app).getNextStartedActivity()) {
            // An intent without a component yields null here, which never equals the page's class
            // name.
            assertNotEquals(MyHouseKeeperActivity.class.getName(), intent.getComponent() == null ? null : intent.getComponent().getClassName());
            call = intent;
        }
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The property number shown in the dialog, 075586000001, becomes the tel: URI.
        assertEquals("tel:075586000001", call.getDataString());
    }
}
