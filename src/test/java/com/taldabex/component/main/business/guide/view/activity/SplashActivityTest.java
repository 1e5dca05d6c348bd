/*
 * Runs the launcher screen from a reset server and a fresh process. The launcher opens a
 * permission request, answer plays the user's reply, and the next started activity shows where it
 * went. The first-start test also takes the job the launcher enqueued from JobScheduler and runs
 * SplashService's work by hand. It then waits until the rooms, configs, ad and door flag the job
 * fetches are all cached. The later-start test clears the first-user flag, keeps an ad and denies
 * permissions, then expects GuideActivity with that ad.
 */
package com.taldabex.component.main.business.guide.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.taldabex.component.basemodule.base.cache.BaseSpManager;
import com.taldabex.component.basemodule.bean.CityProject;
import com.taldabex.component.main.business.guide.bean.AdData;
import com.taldabex.component.main.business.main.view.activity.MainActivity;
import com.taldabex.component.main.global.cache.AppCommonSpManager;
import com.taldabex.component.main.global.cache.FileCacheManager;
import com.taldabex.component.main.service.SplashService;
import com.yanzhenjie.permission.runtime.RequestActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;

import standin.StandIn;
import standin.StandInServer;

/**
 * The launcher screen asks for location and storage, enqueues the background sync (SplashService), and goes to
 * the main screen on the first start, to the ad page (GuideActivity) on a later one when an ad is kept.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private StandInServer server;

    @Before
    public void setUp() {
        server = StandIn.server();
        server.reset();
        StandIn.newProcess();
    }

    /** Android shows the permission request of the screen; the user allows or denies all. */
    private void answer(boolean allow) {
        // The launcher's request opens the permission library's RequestActivity, which must be the
        // next started page.
        Intent ask = shadowOf(app).getNextStartedActivity();
        assertEquals(RequestActivity.class.getName(), ask.getComponent().getClassName());
        RequestActivity request = Robolectric.buildActivity(RequestActivity.class, ask).setup().get();
        ShadowActivity.PermissionsRequest asked = shadowOf(request).getLastRequestedPermission();
        // Location must be among the permissions asked; every asked permission gets the same
        // answer.
        assertTrue(Arrays.asList(asked.requestedPermissions).contains(Manifest.permission.ACCESS_FINE_LOCATION));
        int[] results = new int[asked.requestedPermissions.length];
        Arrays.fill(results, allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        if (allow) {
            // On allow, the app's permission state is granted too, so later permission checks see
            // the permissions as held.
            shadowOf(app).grantPermissions(asked.requestedPermissions);
        }
        // Passes the request's own request code back, so the library can match the answer to its
        // request.
        request.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results);
    }

    @Test
    public void firstStartSyncsInTheBackgroundAndOpensTheMainScreen() {
        // A logged-in user with a chosen project, P1001, gives the sync its user and project.
        StandIn.logIn("1001");
        CityProject project = new CityProject();
        project.setProjectId("P1001");
        BaseSpManager.getInstance().setCityProject(project);

        // A fresh process counts as a first start, so after the answer the launcher opens the main
        // screen with type "home".
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        answer(true);
        Intent main = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("home", main.getStringExtra("type"));
        assertTrue(splash.get().isFinishing());

        // the job scheduler runs the enqueued sync
        JobScheduler scheduler = (JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        // Looks the job up by id 10000; getPendingJob returns null if the launcher enqueued under
        // any other id.
        JobInfo job = scheduler.getPendingJob(10000);
        assertEquals(SplashService.class.getName(), job.getService().getClassName());
        // Scheduled jobs do not run by themselves here, so the service is created and its work
        // called directly with an empty intent.
        Robolectric.buildService(SplashService.class).create().get().onHandleWork(new Intent());
        // The sync's results arrive asynchronously; all five cached values and the door flag must
        // be set before any is checked.
        StandIn.await(() -> FileCacheManager.getInstance().getUserRooms() != null
                && FileCacheManager.getInstance().getMineDefaultRoom() != null
                && AppCommonSpManager.getInstance().getUserConfig() != null
                && AppCommonSpManager.getInstance().getAppNormalConfig() != null
                && AppCommonSpManager.getInstance().getAdData() != null
                && BaseSpManager.getInstance().getEnableDoor());
        // The expected values come from the server's data for user 1001.
        assertEquals("R1001", FileCacheManager.getInstance().getUserRooms().get(0).getRoomId());
        assertEquals(1, AppCommonSpManager.getInstance().getUserConfig().getUnreadCount());
        assertEquals(StandInServer.BASE_URL + "/files/ad.png", AppCommonSpManager.getInstance().getAdData().getImgUrl());
    }

    @Test
    public void laterStartWithAnAdOpensTheAdPageEvenWhenPermissionsAreDenied() {
        // Clearing the first-user flag and keeping an ad makes this a later start.
        AppCommonSpManager.getInstance().setFirstUser(false);
        AdData ad = new AdData();
        ad.setImgUrl(StandInServer.BASE_URL + "/files/ad.png");
        AppCommonSpManager.getInstance().setAdData(ad);

        Robolectric.buildActivity(SplashActivity.class).setup();
        // Denying every permission still lets the launcher move on.
        answer(false);
        Intent guide = shadowOf(app).getNextStartedActivity();
        assertEquals(GuideActivity.class.getName(), guide.getComponent().getClassName());
        // The kept ad reaches the ad page in its serializable "bean" extra.
        assertEquals(ad.getImgUrl(), ((AdData) guide.getSerializableExtra("bean")).getImgUrl());
    }
}
