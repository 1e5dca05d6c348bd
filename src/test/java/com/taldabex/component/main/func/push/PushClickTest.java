/*
 * Robolectric tests of tapping a push whose custom field holds PAYLOAD, for user 1001, whose
 * message M1001 starts unread. With the app running, the push agent's click starts
 * PushParseActivity, which starts the page. With no process running, the vendor handler starts the
 * splash, the splash goes through its permission request to MainActivity, and MainActivity starts
 * the page. Robolectric only records started activities, so each one is built by hand from the
 * intent the previous one started. Each test ends once the server reports the message read.
 */
package com.taldabex.component.main.func.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.taldabex.component.main.business.guide.view.activity.SplashActivity;
import com.taldabex.component.main.business.main.view.activity.MainActivity;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;
import com.yanzhenjie.permission.runtime.RequestActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.Collections;

import standin.StandIn;
import standin.StandInServer;

/**
 * A tapped push with the app's payload {channel, skip}: ClickPushDeal marks a message-box push read on the server
 * and opens the skip model's page.
 */
@RunWith(RobolectricTestRunner.class)
public class PushClickTest {

    /**
     * Channel messageBox makes the click mark the message named by paramId as read; skno 1003
     * leads to MainActivity with type "shop".
     */
    private static final String PAYLOAD = "{\"channel\":\"messageBox\",\"skip\":{\"skno\":1003,\"paramId\":\"M1001\"}}";
    private final Application app = RuntimeEnvironment.getApplication();
    private StandInServer server;

    @Before
    public void setUp() {
        server = StandIn.server();
        server.reset();
        StandIn.newProcess();
    }

    /**
     * Reads the read flag of a message straight from the server's messages list.
     */
    private boolean read(String messageId) {
        return server.find("messages", "id", messageId).get("read").getAsBoolean();
    }

    @Test
    public void aTappedNotificationOfTheRunningAppOpensItsPageThroughPushParseActivity() throws Exception {
        StandIn.logIn("1001");
        assertFalse(read("M1001"));
        // The UMessage is built from JSON with the payload under custom, the field the handlers
        // parse.
        PushAgent.getInstance(app).clickNotification(app, new UMessage(new JSONObject().put("custom", PAYLOAD)));

        Intent parse = shadowOf(app).getNextStartedActivity();
        assertEquals(PushParseActivity.class.getName(), parse.getComponent().getClassName());
        Robolectric.buildActivity(PushParseActivity.class, parse).setup();
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("shop", page.getStringExtra("type"));
        // The page has already started while marking the message read may still be pending, so the
        // flag is awaited.
        StandIn.await(() -> read("M1001"));
    }

    @Test
    public void aVendorNotificationOfTheStoppedAppOpensItsPageThroughTheSplash() throws Exception {
        StandIn.logIn("1001");
        // An empty process list makes the app look not running, which sends the vendor path
        // through the splash.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.emptyList());
        Intent vendor = new Intent(app, UMPushMsgHandlerActivity.class)
                .putExtra("body", new JSONObject().put("custom", PAYLOAD).toString());
        Robolectric.buildActivity(UMPushMsgHandlerActivity.class, vendor).setup();

        Intent splash = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        Robolectric.buildActivity(SplashActivity.class, splash).setup();
        // the splash asks for location and storage; the user denies
        Intent ask = shadowOf(app).getNextStartedActivity();
        RequestActivity request = Robolectric.buildActivity(RequestActivity.class, ask).setup().get();
        ShadowActivity.PermissionsRequest asked = shadowOf(request).getLastRequestedPermission();
        // Answering the recorded request lets the splash go on to start MainActivity.
        request.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
        Intent main = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // MainActivity carries the pushed skip on and starts the page itself.
        Robolectric.buildActivity(MainActivity.class, main).setup();
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("shop", page.getStringExtra("type"));
        StandIn.await(() -> read("M1001"));
    }
}
