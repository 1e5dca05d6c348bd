/*
 * Covers the message centre as the user reaches it: from the home fragment's message icon, after
 * the app config and the user config are cached the way the splash leaves them. One test opens an
 * unread message and follows it into MsgDetailActivity, checking that the server marks it read and
 * that the title count and row dot clear. The other marks all messages read, checks the centre,
 * the home dot and the cached unread count, then pages through the read tab. Checks go by both
 * screen texts and server records, and every asynchronous effect is waited for with StandIn.await.
 */
package com.taldabex.component.msg.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.taldabex.component.main.business.main.view.activity.MainActivity;
import com.taldabex.component.msg.R;
import com.taldabex.component.main.business.main.view.fragment.HomeFragment;
import com.taldabex.component.main.global.NetUtils;
import com.taldabex.component.main.global.cache.AppCommonSpManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import standin.StandIn;

/**
 * The message centre that the home message icon opens: the user's unread messages with the count in the
 * title; a message opens its detail (its skip model) and counts as read; "all read" clears the count and the home dot;
 * the read tab pages on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class MsgCenterActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Kept from openFromHome so the tests can check the home's red dot after acting in the centre.
     */
    private HomeFragment home;

    @Before
    public void setUp() {
        StandIn.server().reset();
        StandIn.newProcess();
        StandIn.logIn("1001");
    }

    /** The next started activity of the class (others started before it are passed over). */
    private Intent started(Class<?> cls) {
        // Started intents are consumed in order, so any screens started before the wanted one are
        // dropped on the way. If the queue runs out first, the test fails.
        for (Intent intent = shadowOf(app).getNextStartedActivity(); intent != null;
             intent = shadowOf(app).getNextStartedActivity()) {
            if (intent.getComponent() != null && cls.getName().equals(intent.getComponent().getClassName())) {
                return intent;
            }
        }
        throw new AssertionError("no " + cls.getSimpleName() + " started");
    }

    /** The home as the splash leaves it (the app config and the user's message config kept), then its message icon. */
    private MsgCenterActivity openFromHome() {
        // Both configs must be cached before MainActivity is built, because the home reads the
        // unread count from the cached user config when it lays out its dot.
        NetUtils.getNormalConfig();
        NetUtils.getUserConfig();
        StandIn.await(() -> AppCommonSpManager.getInstance().getAppNormalConfig() != null
                && AppCommonSpManager.getInstance().getUserConfig() != null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(app, MainActivity.class).putExtra("type", "home")).setup().get();
        home = (HomeFragment) main.getCurrentFragment();
        // Clicking the icon only records a start request. The centre is then built from that
        // recorded intent, so it gets the same extras the home sent.
        home.mTitleBarRightMessageTv.performClick();
        ShadowLooper.idleMainLooper();
        return Robolectric.buildActivity(MsgCenterActivity.class, started(MsgCenterActivity.class)).setup().get();
    }

    private static View root(android.app.Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /**
     * Reads the message's "read" flag straight from the server's "messages" records, not from the
     * screen.
     */
    private static boolean read(String id) {
        return StandIn.server().find("messages", "id", id).get("read").getAsBoolean();
    }

    @Test
    public void aMessageOpensItsDetailAndCountsAsRead() {
        MsgCenterActivity centre = openFromHome();
        StandIn.await(() -> StandIn.texts(root(centre)).contains("停水通知"));
        // With the seeded data only M1001 is unread, so the title shows a count of 1.
        assertEquals("消息中心(1)", centre.mTitleTv.getText().toString());
        assertTrue(StandIn.texts(root(centre)).contains("社区通知"));

        StandIn.click(root(centre), "停水通知");
        // Marking as read goes to the server, and then the title drops its count and the first row
        // hides its dot. Each of these is waited for separately because they happen
        // asynchronously.
        StandIn.await(() -> read("M1001"));
        StandIn.await(() -> "消息中心".contentEquals(centre.mTitleTv.getText()));
        StandIn.await(() -> !centre.mRlvMsg.getChildAt(0).findViewById(R.id.view_msg_dot).isShown());

        // The detail screen gets the message id under the "msgId" extra, and is built from that
        // intent to check it loads the message's content.
        Intent detailIntent = started(MsgDetailActivity.class);
        assertEquals("M1001", detailIntent.getStringExtra("msgId"));
        MsgDetailActivity detail = Robolectric.buildActivity(MsgDetailActivity.class, detailIntent).setup().get();
        StandIn.await(() -> StandIn.texts(root(detail)).contains("明日9:00-12:00停水检修。"));
        assertTrue(StandIn.texts(root(detail)).contains("停水通知"));
    }

    @Test
    public void allReadClearsTheCountAndTheReadTabPagesOn() {
        // Adds 11 copies of the already-read M1002, each with its own id and a distinct
        // createTime, so the read tab holds 13 messages in all (M1001, M1002 and 11 copies). That
        // is more than one page.
        for (int i = 0; i < 11; i++) {
            JsonObject message = StandIn.server().find("messages", "id", "M1002").deepCopy();
            message.addProperty("id", "M90" + i);
            message.addProperty("createTime", 1500000000000L + i);
            StandIn.server().list("messages").add(message);
        }
        MsgCenterActivity centre = openFromHome();
        // Waits for the home dot to show, because M1001 is still unread when the centre opens.
        StandIn.await(() -> home.viewDot.getVisibility() == View.VISIBLE);
        StandIn.await(() -> StandIn.texts(root(centre)).contains("停水通知"));

        StandIn.click(root(centre), "全部已读");
        // Once everything is read, the unread list is empty and shows its empty text, and the
        // title loses its count.
        StandIn.await(() -> StandIn.texts(root(centre)).contains("暂无消息"));
        assertEquals("消息中心", centre.mTitleTv.getText().toString());
        assertTrue(read("M1001"));
        // Marking all as read also clears the home fragment's dot and sets the cached user
        // config's unread count to 0.
        StandIn.await(() -> home.viewDot.getVisibility() == View.GONE);
        assertEquals(0, AppCommonSpManager.getInstance().getUserConfig().getUnreadCount());

        StandIn.click(root(centre), "已读");
        // The read tab's first page holds 10 of the 13 messages, and M1001, read moments ago,
        // comes first.
        StandIn.await(() -> centre.adapter.getData().size() == 10);
        assertEquals("停水通知", centre.adapter.getData().get(0).getContent().getTitle());
        // Loading more fetches the remaining 3, so the adapter reaches 13 (10 + 3).
        centre.mSrlMsg.autoLoadMore();
        StandIn.await(() -> centre.adapter.getData().size() == 13);
    }
}
