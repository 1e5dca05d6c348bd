/*
 * Runs the push registration again for this test's own start. After resetting the server and
 * logging in user 1001, it calls UMPushManager.init and waits until the server's user record gets
 * a pushToken. It then checks that this token equals the one kept locally as um_token and that the
 * OS type is "1".
 */
package com.taldabex.component.basemodule.push;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;
import com.taldabex.component.basemodule.base.cache.BaseSpManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandIn;
import standin.StandInServer;

/**
 * At the app's start UMPushManager registers with the push service; the device token that comes back is kept
 * (um_token) and bound to the logged-in user on the server. The router starts the main module's
 * MainRegistApplication, which does this, once per Robolectric sandbox; the test does its push part again for its
 * own start.
 */
@RunWith(RobolectricTestRunner.class)
public class UMPushManagerTest {

    @Test
    public void theDeviceTokenIsKeptAndBoundToTheLoggedInUser() {
        StandInServer server = StandIn.server();
        server.reset();
        StandIn.newProcess();
        // The user must be logged in before init, since the token is bound to the logged-in user.
        StandIn.logIn("1001");

        UMPushManager.getInstance().init(RuntimeEnvironment.getApplication());
        // The user object is fetched once before the wait; the wait only ends if the server adds
        // pushToken to this same object.
        JsonObject user = server.find("users", "id", "1001");
        StandIn.await(() -> user.has("pushToken"));

        assertEquals(BaseSpManager.getInstance().getUmToken(), user.get("pushToken").getAsString());
        // The binding call also sends mobileOsType, which the server stores as "1".
        assertEquals("1", user.get("mobileOsType").getAsString());
    }
}
