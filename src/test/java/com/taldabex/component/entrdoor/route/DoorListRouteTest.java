package com.taldabex.component.entrdoor.route;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assume.assumeTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.xiaojinzi.component.Component;
import com.xiaojinzi.component.impl.application.ModuleManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * J20: a guest who opens the door list (route door/door_list_page, interceptors "user.login" then "house.auth") is
 * stopped by LoginInterceptor, which opens the login page; the door list does not open. Runs once the route and
 * both interceptors compile (DoorRouterGenerated, LoginInterceptorGenerated, MainInterceptorGenerated).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DoorListRouteTest {

    @Test
    public void guestIsSentToLoginInsteadOfTheDoorList() {
        assumeTrue(present("com.xiaojinzi.component.impl.DoorRouterGenerated")
                && present("com.xiaojinzi.component.impl.interceptor.LoginInterceptorGenerated")
                && present("com.xiaojinzi.component.impl.interceptor.MainInterceptorGenerated"));
        Application app = RuntimeEnvironment.getApplication();
        Component.init(app, false);
        ModuleManager.getInstance().registerArr("main", "login", "door");
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();

        DoorRouterIml.gotoDoorListPageActivity(activity);
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals("com.taldabex.component.login.view.activity.LoginActivity", started.getComponent().getClassName());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    private static boolean present(String name) {
        try {
            Class.forName(name);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}
