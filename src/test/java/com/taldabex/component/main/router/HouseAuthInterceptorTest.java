/*
 * Logs in user 1002, who has no house, chooses community P1001 and opens MainActivity on home.
 * Both the home door icon and the door list route must start WebViewActivity with the house page
 * under the base URL as its webUrl extra. The icon's start is read right after the click. The
 * route's start only shows after the main looper is idled.
 */
package com.taldabex.component.main.router;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.taldabex.component.basemodule.base.cache.BaseSpManager;
import com.taldabex.component.basemodule.bean.CityProject;
import com.taldabex.component.entrdoor.route.DoorRouterIml;
import com.taldabex.component.jsbridge.view.activity.WebViewActivity;
import com.taldabex.component.main.business.main.view.activity.MainActivity;
import com.taldabex.component.main.business.main.view.fragment.HomeFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.StandIn;
import standin.StandInServer;

/**
 * For a logged-in user without a house: the home door icon, and the door pages' routes ("house.auth"),
 * send them to house certification (the H5 page /house) instead of a door page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class HouseAuthInterceptorTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        StandIn.server().reset();
        StandIn.newProcess();
    }

    @Test
    public void aUserWithoutAHouseIsSentToHouseCertification() {
        StandIn.logIn("1002");
        CityProject project = new CityProject();
        project.setProjectId("P1001");
        BaseSpManager.getInstance().setCityProject(project);
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(app, MainActivity.class).putExtra("type", "home")).setup().get();
        // The fragment is used right after setup with no wait for the boards, since only the door
        // icon is needed.
        HomeFragment home = (HomeFragment) main.getCurrentFragment();

        home.mIvDoor.performClick();
        Intent web = shadowOf(app).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(StandInServer.BASE_URL + "/h5/house", web.getStringExtra("webUrl"));

        // The route is called directly with the activity as context, bypassing the home UI, so its
        // redirect is checked on its own.
        DoorRouterIml.gotoDoorListPageActivity(main);
        shadowOf(Looper.getMainLooper()).idle();
        web = shadowOf(app).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(StandInServer.BASE_URL + "/h5/house", web.getStringExtra("webUrl"));
    }
}
