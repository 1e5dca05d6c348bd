/*
 * Checks logging out through the router. After StandIn.logIn, the user.login interceptor lets
 * navigation through. LoginRouterIml then opens LogoutActivity, and once that page finishes, the
 * token is gone on the server, UserInfoUtil reports logged out and an EventBus event carries
 * code_logout_success. The test is registered on EventBus only around the logout, so onEvent
 * records just the events it raises. The same interceptor is then run again and must block and
 * open the login page.
 */
package com.taldabex.component.login.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.taldabex.baselib.bus.event.base.MsgEvent;
import com.taldabex.component.basemodule.bus.EventBusUtils;
import com.taldabex.component.basemodule.userinfo.manager.UserInfoUtil;
import com.taldabex.component.login.router.LoginRouterIml;
import com.xiaojinzi.component.impl.RouterInterceptor;
import com.xiaojinzi.component.impl.RouterRequest;
import com.xiaojinzi.component.impl.interceptor.InterceptorCenter;

import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import standin.StandIn;
import standin.StandInServer;

/**
 * The log-out page (route "login/logout") ends the session on the server and in the app; afterwards the
 * "user.login" interceptor, as the app's start registered it, stops a gated route and opens the login page.
 */
@RunWith(RobolectricTestRunner.class)
public class LogoutActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private StandInServer server;
    /**
     * Filled by onEvent with each MsgEvent's data while the test is registered.
     */
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() {
        server = StandIn.server();
        server.reset();
        StandIn.newProcess();
    }

    @Subscribe
    public void onEvent(MsgEvent<String> event) {
        events.add(event.getData());
    }

    /** Runs the registered "user.login" interceptor on a navigation; true when it lets the navigation go on. */
    private static boolean gatePasses() throws Exception {
        // Looks the interceptor up by name, so the app's start must have registered it before this
        // runs.
        RouterInterceptor gate = InterceptorCenter.getInstance().getByName("user.login");
        boolean[] proceeded = {false};
        gate.intercept(new RouterInterceptor.Chain() {
            @NonNull
            @Override
            public RouterRequest request() {
                // The chain hands out a null request, so this suits only an interceptor that
                // decides without reading it.
                return null;
            }

            @Override
            public void proceed(@NonNull RouterRequest request) {
                proceeded[0] = true;
            }
        });
        // Read as soon as intercept returns: a call to proceed made later, on another thread or
        // pass of the looper, would count as blocked.
        return proceeded[0];
    }

    @Test
    public void logoutEndsTheTokenAndTheGateAsksToLogInAgain() throws Exception {
        String token = StandIn.logIn("1001");
        assertTrue(gatePasses());
        // A passing gate must open no page.
        assertNull(shadowOf(app).getNextStartedActivity());

        EventBusUtils.register(this);
        LoginRouterIml.gotoLogoutActivity(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(LogoutActivity.class.getName(), intent.getComponent().getClassName());
        LogoutActivity logout = Robolectric.buildActivity(LogoutActivity.class, intent).setup().get();
        // LogoutActivity finishes itself once the logout completes.
        StandIn.await(logout::isFinishing);
        EventBusUtils.unRegister(this);

        assertNull(server.userOfToken(token));
        assertFalse(UserInfoUtil.instance().isLogin());
        assertTrue(events.contains("code_logout_success"));

        assertFalse(gatePasses());
        // When the gate blocks, it starts LoginActivity in place of the route.
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
