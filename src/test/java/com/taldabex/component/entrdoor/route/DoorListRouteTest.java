/*
 * Calls DoorRouterIml.gotoDoorListPageActivity as a guest, since no login follows newProcess, and
 * then reads the started-activity queue. The first entry must be the login screen, compared by its
 * class name string, and nothing may follow it.
 */
package com.taldabex.component.entrdoor.route;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandIn;

/**
 * A guest who opens the door list (route door/door_list_page, interceptors "user.login" then "house.auth", as the
 * app's start registers them) is stopped by LoginInterceptor, which opens the login page; the door list does not open.
 */
@RunWith(RobolectricTestRunner.class)
public class DoorListRouteTest {

    @Test
    public void guestIsSentToLoginInsteadOfTheDoorList() {
        StandIn.newProcess();
        Application app = RuntimeEnvironment.getApplication();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();

        DoorRouterIml.gotoDoorListPageActivity(activity);
        // Idles the main looper so routing work queued there finishes before the queue is read.
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals("com.taldabex.component.login.view.activity.LoginActivity", started.getComponent().getClassName());
        // An empty queue shows the door list was not started after login.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
