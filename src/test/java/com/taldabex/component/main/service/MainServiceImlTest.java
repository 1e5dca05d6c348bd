/*
 * Drives the main module's MainService through ServiceManager.get, the way other modules reach it.
 * After a login, the test requests the user's rooms, the user config and the app config. Once all
 * three have arrived, the house check turns from false to true. Then, with a MainActivity open on
 * the home tab, the service switches tabs, routes a skip model to another screen and restarts the
 * main screen with a new "type" extra.
 */
package com.taldabex.component.main.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.taldabex.component.basemodule.service.MainService;
import com.taldabex.component.main.business.main.view.activity.MainActivity;
import com.taldabex.component.main.business.main.view.activity.ServiceActivity;
import com.taldabex.component.main.business.main.view.fragment.MineTwoFragment;
import com.taldabex.component.main.global.NetUtils;
import com.xiaojinzi.component.impl.service.ServiceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;

import standin.StandIn;

/** The main module's service as the other modules reach it (ServiceManager.get(MainService.class)). */
@RunWith(RobolectricTestRunner.class)
public class MainServiceImlTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Each test starts from the server's reset data and a fresh process, so logins and loaded
        // data from an earlier test are not seen here.
        StandIn.server().reset();
        StandIn.newProcess();
    }

    @Test
    public void otherModulesGetTheUsersDataAndDriveTheMainScreen() {
        MainService main = ServiceManager.get(MainService.class);
        StandIn.logIn("1001");
        // Before any rooms are loaded, the house check is false. The same call at the end returns
        // true, so its answer follows the loaded data and not the login alone.
        assertFalse(main.checkHouse(app));
        main.getUserRooms();
        main.requestUserConfig();
        NetUtils.getNormalConfig();
        // The three requests finish asynchronously, so the test waits until all three getters
        // return non-null before it checks their values.
        StandIn.await(() -> main.getUserRoomIds() != null && main.getUserConfig() != null && main.getAppNormalConfig() != null);
        assertEquals(Collections.singletonList("R1001"), main.getUserRoomIds());
        assertEquals(1, main.getUserConfig().getUnreadCount());
        assertEquals(2, main.getAppNormalConfig().getMessageTypeViews().size());
        assertTrue(main.checkHouse(app));

        // The "type" extra of "home" opens the main screen on the home tab, which is why the next
        // step can switch away from it to "mine".
        MainActivity screen = Robolectric.buildActivity(MainActivity.class,
                new Intent(app, MainActivity.class).putExtra("type", "home")).setup().get();
        main.gotoMainTab("mine");
        // The tab switch only shows once the queued main-looper work has run, so the looper is
        // idled before the current fragment is checked.
        ShadowLooper.idleMainLooper();
        assertTrue(screen.getCurrentFragment() instanceof MineTwoFragment);
        // A skip model whose skno is 1002 routes to ServiceActivity, started through the
        // application.
        main.gotoSkipModule(screen, "{\"skno\":1002}");
        assertEquals(ServiceActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // startMainActivity carries its argument as the same "type" extra used above to open the
        // home tab.
        main.startMainActivity("shop");
        assertEquals("shop", shadowOf(app).getNextStartedActivity().getStringExtra("type"));
    }
}
