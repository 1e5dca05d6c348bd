/*
 * Opens the message detail the way a push or a message does: a skip model with skno 5000 is routed
 * by SkipModelManager, and the started intent is built into a MsgDetailActivity. Under user 1001
 * the message's title and content load. Under user 1002 the server refuses the same message, a
 * toast says so, and the content stays empty.
 */
package com.taldabex.component.msg.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.taldabex.component.main.func.skipmodel.SkipModelManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.StandIn;

/**
 * The message detail that a skip model of number 5000 opens (from a push or a message): the user's own message,
 * and the server's refusal of another user's one.
 */
@RunWith(RobolectricTestRunner.class)
public class MsgDetailActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        StandIn.server().reset();
        StandIn.newProcess();
    }

    private MsgDetailActivity open(String msgId) {
        // A bare Activity serves only as the context that the skip model is started from.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The JSON carries skno 5000, loginTag 1 and the message id as paramId. The next started
        // intent must name MsgDetailActivity.
        SkipModelManager.getInstance().toSkipPage(activity, "{\"skno\":5000,\"loginTag\":1,\"paramId\":\"" + msgId + "\"}");
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(MsgDetailActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(MsgDetailActivity.class, intent).setup().get();
    }

    @Test
    public void theUsersMessageIsShownAnotherUsersIsRefused() {
        StandIn.logIn("1001");
        MsgDetailActivity detail = open("M1002");
        StandIn.await(() -> StandIn.texts(detail.getWindow().getDecorView()).contains("本月物业费已出账。"));
        assertTrue(StandIn.texts(detail.getWindow().getDecorView()).contains("物业费账单"));

        // Logging in as 1002 in the same process and opening the same M1002 shows that the server
        // checks the message against the current user.
        StandIn.logIn("1002");
        MsgDetailActivity other = open("M1002");
        // The refusal arrives as a toast, not as a screen, so the test waits for any toast and
        // then reads its message text.
        StandIn.await(() -> ShadowToast.getLatestToast() != null);
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(android.R.id.message);
        assertEquals("消息不存在", toast.getText().toString());
        // The content view is left empty on refusal, since nothing from the refused message is
        // shown.
        assertEquals("", other.mTvContent.getText().toString());
    }
}
