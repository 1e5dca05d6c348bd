/*
 * Tests the ad page that follows the launcher. open builds it with an AdData in the "bean" extra
 * that points at the server's ad image and link. The tests advance the main looper to run the 3 s
 * countdown and check that tapping the ad stops it, while the skip label still moves on at once.
 * They also watch BaseSpManager for the community the page picks from the server. With location
 * allowed, a GPS fix near the default community replaces the stored project's name but keeps its
 * brickProjectId.
 */
package com.taldabex.component.main.business.guide.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.taldabex.component.basemodule.base.cache.BaseSpManager;
import com.taldabex.component.basemodule.bean.CityProject;
import com.taldabex.component.main.business.guide.bean.AdData;
import com.taldabex.component.main.business.main.view.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import standin.StandIn;
import standin.StandInServer;

/**
 * The ad page shows the kept ad for 3 s with a skip button and then the main screen; without a chosen community
 * it takes the default one from the server, and with the location the one nearest, keeping what is stored for it.
 */
@RunWith(RobolectricTestRunner.class)
public class GuideActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        StandIn.server().reset();
        StandIn.newProcess();
    }

    private GuideActivity open() {
        AdData ad = new AdData();
        ad.setImgUrl(StandInServer.BASE_URL + "/files/ad.png");
        ad.setUrlLink(StandInServer.BASE_URL + "/h5/ad");
        // Uses the same "bean" extra that SplashActivity passes the ad in.
        Intent intent = new Intent(app, GuideActivity.class).putExtra("bean", ad);
        return Robolectric.buildActivity(GuideActivity.class, intent).setup().get();
    }

    @Test
    public void afterThreeSecondsTheMainScreenOpensAndTheDefaultCommunityIsKept() {
        GuideActivity guide = open();
        // The skip label starts at the full 3 seconds; texts collects every text shown in the
        // window.
        assertTrue(StandIn.texts(guide.getWindow().getDecorView()).contains("跳过 3s"));
        // After newProcess no community is stored, so the page fetches the server's default and
        // stores it.
        StandIn.await(() -> BaseSpManager.getInstance().getCityProject() != null);
        assertEquals("阳光花园", BaseSpManager.getInstance().getCityProject().getProjectName());

        // Running 3 s of main-looper time reaches the end of the countdown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent main = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("home", main.getStringExtra("type"));
        assertTrue(guide.isFinishing());
    }

    @Test
    public void tappingTheAdStopsTheCountdownAndSkipGoesOnAtOnce() {
        GuideActivity guide = open();
        // After the ad is tapped, other pages such as the ad's link may start, so the loop below
        // drains every started page and only rules out MainActivity.
        guide.ivSplash.performClick();
        // 4 s is past the 3 s countdown, so the main screen would have opened had the countdown
        // kept running.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        for (Intent started = shadowOf(app).getNextStartedActivity(); started != null;
             started = shadowOf(app).getNextStartedActivity()) {
            assertNotEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        }
        assertFalse(guide.isFinishing());

        // The skip label still opens the main screen at once after the countdown was stopped.
        guide.tvCountDown.performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(guide.isFinishing());
    }

    @Test
    public void theDefaultCommunityNearTheUserKeepsItsStoredBrickProjectId() {
        CityProject stored = new CityProject();
        stored.setProjectId("P1001");
        stored.setBrickProjectId("BP1001");
        BaseSpManager.getInstance().setCityProject(stored);
        // Granting both location permissions lets the page use the GPS fix fed below.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        open();

        StandIn.await(() -> {
            // The fix is fed again on every poll, so it arrives whenever the page starts
            // listening.
            StandIn.gpsFix(22.54, 114.05);
            return "阳光花园".equals(BaseSpManager.getInstance().getCityProject().getProjectName());
        });
        // The project name now comes from the default community, but the brickProjectId stored
        // before opening is kept.
        assertEquals("BP1001", BaseSpManager.getInstance().getCityProject().getBrickProjectId());
    }
}
