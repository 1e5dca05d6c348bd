/*
 * Checks the push switch in the message settings, which are opened by clicking "设置" in the message
 * centre. The switch starts from the cached user config. Turning it off is saved on the server's
 * user record and in the cached config. A settings screen opened afterwards shows it off.
 */
package com.taldabex.component.msg.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.taldabex.component.main.global.NetUtils;
import com.taldabex.component.main.global.cache.AppCommonSpManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandIn;

/**
 * The message settings that the centre's "设置" opens: the push switch follows the user's config; turning it
 * off is saved by the server, and the config that the app then reloads keeps it.
 */
@RunWith(RobolectricTestRunner.class)
public class MsgSettingActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        StandIn.server().reset();
        StandIn.newProcess();
        StandIn.logIn("1001");
        // The user config is loaded and cached before any screen is built, so the switch has a
        // value to follow when the settings screen opens.
        NetUtils.getUserConfig();
        StandIn.await(() -> AppCommonSpManager.getInstance().getUserConfig() != null);
    }

    private MsgSettingActivity openFromCentre() {
        // The centre is built without extras here, because only its "设置" entry is used.
        MsgCenterActivity centre = Robolectric.buildActivity(MsgCenterActivity.class).setup().get();
        StandIn.click(centre.getWindow().getDecorView(), "设置");
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(MsgSettingActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(MsgSettingActivity.class, intent).setup().get();
    }

    @Test
    public void pushTurnedOffIsKept() {
        MsgSettingActivity setting = openFromCentre();
        // User 1001's seeded config has push accepted, so the switch starts checked.
        assertTrue(setting.mSwAcceptPush.isChecked());

        // A click toggles the switch off. The test then waits for the cached config's acceptPush
        // to become 0 before checking the server's user record.
        setting.mSwAcceptPush.performClick();
        StandIn.await(() -> AppCommonSpManager.getInstance().getUserConfig().getAcceptPush() == 0);
        assertEquals(0, StandIn.server().find("users", "id", "1001").get("acceptPush").getAsInt());

        // A new centre and a new settings screen read the updated config, so the switch opens
        // unchecked.
        assertFalse(openFromCentre().mSwAcceptPush.isChecked());
    }
}
