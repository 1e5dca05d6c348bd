/*
 * Checks how the visitor-pass home service is routed. toSkipPage receives skip data with number
 * 2001, and the test reads which activity was started. setUp resets the server, starts a new
 * process, stores project P1001 and builds a plain host activity. The outcome depends on whether
 * the user has a house: user 1001 gets VisitorActivity once NetUtils.getUserRooms has set
 * UserConstants.isHaveHouse, while user 1002 gets the WebView page.
 */
package com.taldabex.component.visitor.route;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.taldabex.component.basemodule.base.cache.BaseSpManager;
import com.taldabex.component.basemodule.bean.CityProject;
import com.taldabex.component.main.func.skipmodel.SkipModelManager;
import com.taldabex.component.main.global.NetUtils;
import com.taldabex.component.main.global.constants.UserConstants;
import com.taldabex.component.visitor.view.activity.VisitorActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import standin.StandIn;

/**
 * The visitor pass's entry: the home service "访客通行" (skip number 2001) opens route visitor/visitor_page through the
 * interceptors "user.login" and "house.auth": an owner gets the pass page, a user without a house the house
 * certification page instead.
 */
@RunWith(RobolectricTestRunner.class)
public class VisitorRouteTest {

    /**
     * The skip data in the JSON form that toSkipPage takes.
     */
    private static final String VISITORS_SERVICE = "{\"skno\":2001}";
    private final Application app = RuntimeEnvironment.getApplication();
    private Activity home;

    @Before
    public void setUp() {
        StandIn.server().reset();
        StandIn.newProcess();
        CityProject project = new CityProject();
        project.setProjectId("P1001");
        project.setProjectName("阳光花园");
        // The current project is stored before any route runs.
        BaseSpManager.getInstance().setCityProject(project);
        home = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Returns the class name of the next started activity and consumes it, or null when nothing
     * was started.
     */
    private String nextStarted() {
        Intent started = shadowOf(app).getNextStartedActivity();
        return started == null ? null : started.getComponent().getClassName();
    }

    @Test
    public void ownerGetsThePassPageAndAUserWithoutAHouseDoesNot() {
        StandIn.logIn("1001");
        // Loading the user's rooms is what sets isHaveHouse. The test waits for it before routing,
        // so the house check sees an owner.
        NetUtils.getUserRooms();
        StandIn.await(() -> UserConstants.isHaveHouse);
        SkipModelManager.getInstance().toSkipPage(home, VISITORS_SERVICE);
        // Routing goes through interceptors asynchronously. peek, which leaves the intent queued,
        // is polled until something starts, and nextStarted then takes it.
        StandIn.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(VisitorActivity.class.getName(), nextStarted());

        // In a new process user 1002 has no house; after the looper runs, whatever was started is
        // not the pass page.
        StandIn.newProcess();
        StandIn.logIn("1002");
        SkipModelManager.getInstance().toSkipPage(home, VISITORS_SERVICE);
        ShadowLooper.idleMainLooper();
        assertNotEquals(VisitorActivity.class.getName(), nextStarted());
    }

    @Test
    public void userWithoutAHouseIsSentToHouseCertification() {
        StandIn.logIn("1002");
        SkipModelManager.getInstance().toSkipPage(home, VISITORS_SERVICE);
        StandIn.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent page = shadowOf(app).getNextStartedActivity();
        // The redirect is the WebView screen, named by string, with the house page URL in the
        // webUrl extra.
        assertEquals("com.taldabex.component.jsbridge.view.activity.WebViewActivity", page.getComponent().getClassName());
        assertEquals("http://127.0.0.1:18080/h5/house", page.getStringExtra("webUrl"));
    }
}
