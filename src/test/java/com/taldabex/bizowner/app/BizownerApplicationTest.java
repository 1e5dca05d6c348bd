/*
 * Checks what the Application start left behind in a fresh sandbox. The test reads the environment
 * and base URL from BaseDataConfig, the same URL and the tenantId common header from the client,
 * and the service and interceptor that the module registration put in place. It then routes to the
 * splash path and finally waits until the push token has been stored.
 */
package com.taldabex.bizowner.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.taldabex.baselib.http.EasyHttp;
import com.taldabex.component.basemodule.base.BaseDataConfig;
import com.taldabex.component.basemodule.base.cache.BaseSpManager;
import com.taldabex.component.basemodule.service.MainService;
import com.taldabex.component.main.business.guide.view.activity.SplashActivity;
import com.taldabex.component.main.service.MainServiceIml;
import com.xiaojinzi.component.impl.Router;
import com.xiaojinzi.component.impl.interceptor.InterceptorCenter;
import com.xiaojinzi.component.impl.service.ServiceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.StandIn;
import standin.StandInServer;

/**
 * The process start from the manifest's Application (BizownerApplication -> MainConfig -> BaseDataConfig ->
 * EasyHttpManager -> router registration of "main", whose MainRegistApplication registers the other hosts and sets up
 * push). In a sandbox of its own (instrumentedPackages), so that this test is a new process in which the whole start
 * runs: Robolectric keeps static fields, such as the router's registrations, between the tests of one sandbox.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.taldabex.bizowner.app")
public class BizownerApplicationTest {

    @Test
    public void startConfiguresTheClientRegistersTheModulesAndGetsAPushToken() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof BizownerApplication);
        // The config that the start loads selects the "dev" environment.
        assertEquals("dev", BaseDataConfig.getEnv());
        assertEquals(StandInServer.BASE_URL, BaseDataConfig.getAppConfig().getQd_base_domain_url());
        // The client takes its base URL from the app config, so both point at the server.
        assertEquals(StandInServer.BASE_URL, EasyHttp.getBaseUrl());
        // The start also puts a tenantId into the client's common headers, so every request
        // carries it.
        assertEquals("T0001", EasyHttp.getInstance().getCommonHeaders().headersMap.get("tenantId"));

        // The main module's MainService implementation is registered by the start, not by the
        // test.
        assertTrue(ServiceManager.get(MainService.class) instanceof MainServiceIml);
        assertTrue(InterceptorCenter.getInstance().contains("house.auth"));
        // Robolectric does not launch the routed activity; the router's start request is recorded
        // on the application's shadow, which the next line reads.
        Router.with(app).host("main").path("main_splash").forward();
        assertEquals(SplashActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // the push service answers with the device's token, which the app keeps for the server
        StandIn.await(() -> !BaseSpManager.getInstance().getUmToken().isEmpty());
    }
}
