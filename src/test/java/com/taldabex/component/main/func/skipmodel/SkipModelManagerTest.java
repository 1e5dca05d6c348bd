/*
 * Calls SkipModelManager.toSkipPage from a plain activity with skip JSON and checks which
 * activities it starts. A skip needing login and a house is tried three times: as a guest, logged
 * in before rooms are loaded, and after the user's rooms are fetched. Only the last try starts
 * ServiceActivity. Numbers of the main module start MainActivity with their tab as the "type"
 * extra.
 */
package com.taldabex.component.main.func.skipmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.taldabex.component.main.business.main.view.activity.MainActivity;
import com.taldabex.component.main.business.main.view.activity.ServiceActivity;
import com.taldabex.component.main.global.NetUtils;
import com.taldabex.component.main.global.constants.UserConstants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandIn;

/**
 * The skip model that menus, notices, pushes and links carry: its login and house gates, then the page of its
 * number.
 */
@RunWith(RobolectricTestRunner.class)
public class SkipModelManagerTest {

    /**
     * skno 1002 opens all services, and setting both tags requires login and a house first.
     */
    private static final String ALL_SERVICES_FOR_RESIDENTS = "{\"skno\":1002,\"loginTag\":1,\"houseAuthTag\":1}";
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        StandIn.server().reset();
        StandIn.newProcess();
    }

    /** The activities started since the last call, none of them of the class. */
    private void assertNotStarted(Class<?> cls) {
        // Drains every recorded start, so later getNextStartedActivity calls only see new ones; an
        // intent without a component is compared as null.
        for (Intent started = shadowOf(app).getNextStartedActivity(); started != null;
             started = shadowOf(app).getNextStartedActivity()) {
            assertNotEquals(cls.getName(), started.getComponent() == null ? null : started.getComponent().getClassName());
        }
    }

    @Test
    public void loginAndHouseGatesComeFirst() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SkipModelManager.getInstance().toSkipPage(activity, ALL_SERVICES_FOR_RESIDENTS);
        // Whatever the login gate started, ServiceActivity is not among it.
        assertNotStarted(ServiceActivity.class);

        StandIn.logIn("1001");
        SkipModelManager.getInstance().toSkipPage(activity, ALL_SERVICES_FOR_RESIDENTS);
        assertNotStarted(ServiceActivity.class);

        // Fetching the rooms sets UserConstants.isHaveHouse, which this test waits on before
        // trying again.
        NetUtils.getUserRooms();
        StandIn.await(() -> UserConstants.isHaveHouse);
        SkipModelManager.getInstance().toSkipPage(activity, ALL_SERVICES_FOR_RESIDENTS);
        assertEquals(ServiceActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void numbersOfTheMainModuleOpenTheirTab() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SkipModelManager.getInstance().toSkipPage(activity, "{\"skno\":1003}");
        Intent shop = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals("shop", shop.getStringExtra("type"));
        // skno 1001 gives the home tab.
        SkipModelManager.getInstance().toSkipPage(activity, "{\"skno\":1001}");
        assertEquals("home", shadowOf(app).getNextStartedActivity().getStringExtra("type"));
    }
}
