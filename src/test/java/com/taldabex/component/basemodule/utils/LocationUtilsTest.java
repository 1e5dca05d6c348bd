/*
 * Drives LocationUtils' single location request under Robolectric and records each callback in
 * seen as a short string, so each test checks the whole outcome with one assertion. locate starts
 * the request, then repeats three steps until the first result arrives or 600 rounds pass: run the
 * given callback, move the main looper's clock one second, and sleep briefly in real time.
 */
package com.taldabex.component.basemodule.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import standin.StandIn;

/**
 * LocationUtils asks the served AMap client for one high-accuracy fix. Here the phone's
 * position is what Robolectric's location shadow holds: none, or a GPS fix that the client reads.
 */
@RunWith(RobolectricTestRunner.class)
public class LocationUtilsTest {

    private Application app;
    /**
     * One entry per callback: a trimmed "lat,lng" pair or "error". The loop in locate stops at the
     * first entry.
     */
    private final List<String> seen = new ArrayList<>();

    @Before
    public void setUp() {
        app = ApplicationProvider.getApplicationContext();
        StandIn.newProcess();
        // Both location permissions are granted before any request, so the request runs with
        // location allowed.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    private void locate(Runnable eachSecond) {
        LocationUtils.getInstance().startLocalService(new LocationUtils.LocationResult() {
            @Override
            public void getLocation(String latitude, String longitude) {
                // Keeps 5 characters of the latitude and 6 of the longitude. For example, a
                // latitude starting "23.12" and a longitude starting "113.26" give "23.12,113.26",
                // so later digits never affect the comparison. A shorter string would throw
                // StringIndexOutOfBoundsException.
                seen.add(latitude.substring(0, 5) + "," + longitude.substring(0, 6));
            }

            @Override
            public void locationError() {
                seen.add("error");
            }
        });
        // the client's own timeouts (30 s) run on the clock that the main looper moves on
        for (int i = 0; i < 600 && seen.isEmpty(); i++) {
            // The position is set again each round, before the clock moves, so a fix is present
            // whenever the client reads it.
            eachSecond.run();
            // Each round moves the clock one second, so 600 rounds cover ten minutes of looper
            // time, far past the 30 s timeouts.
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            try {
                // The real pause gives work off the main thread time to post its result before the
                // next round.
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // An interrupt fails the test instead of being swallowed.
                throw new AssertionError(e);
            }
        }
    }

    @Test
    public void withoutAFixTheFailurePathRuns() {
        locate(() -> { });
        // Exactly one "error" entry and no position: the failure callback ran once.
        assertEquals("[error]", seen.toString());
    }

    @Test
    public void aGpsFixComesBackInTheMapsCoordinates() {
        // The fix 23.13, 113.26 is set every simulated second until the callback answers.
        locate(() -> StandIn.gpsFix(23.13, 113.26));
        // GPS (WGS-84) shifted into AMap's GCJ-02 coordinates
        assertEquals("[23.12,113.26]", seen.toString());
    }
}
