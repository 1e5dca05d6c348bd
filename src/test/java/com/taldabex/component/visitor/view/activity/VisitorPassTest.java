/*
 * Drives the visitor-pass screens end to end under Robolectric, reading and changing the server
 * records through StandInServer and checking both what the screens show and what was written to
 * the "guestPasses" records of user 1001. Each test starts from setUp's reset server and a
 * logged-in user, opens activities with open, and follows the intents they start with next or
 * peekNextStartedActivity. Helpers build on one another: applyPasses fills the history and share
 * tests with real passes made through the apply screen. The WeChat share tests go through
 * WeChatApp, whose install state and last sent request are checked.
 */
package com.taldabex.component.visitor.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.taldabex.component.visitor.R;
import com.taldabex.qddialog.colordialog.ColorDialog;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.yanzhenjie.permission.runtime.Permission;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import standin.StandIn;
import standin.WeChatApp;
import standin.StandInServer;

/**
 * Visitor passes on the screens the owner reaches: apply a pass for a room and a purpose, pick another room,
 * the history, paged, opened and deleted, the pass's code shared as an image and a link pass shared as a
 * link to a WeChat friend, against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class VisitorPassTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Taken fresh in setUp for every test; passes and the tests that edit settings or room
     * relations read and write its records directly.
     */
    private StandInServer server;

    /**
     * Order matters: the server is reset before the new process and the login, so the logged-in
     * user 1001 sees only the records of a clean start.
     */
    @Before
    public void setUp() {
        server = StandIn.server();
        server.reset();
        StandIn.newProcess();
        StandIn.logIn("1001");
    }

    /**
     * setup() carries the activity through create, start and resume; idling the main looper then
     * runs work posted during those callbacks, so the returned screen has finished its first
     * layout pass.
     */
    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /**
     * Consumes the next started intent, so a second call sees the one after it; it asserts the
     * target class and fails with a null intent when nothing was started.
     */
    private Intent next(Class<?> screen) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Always filters on user 1001, so a test logged in as another user would not see that user's
     * passes here.
     */
    private List<JsonObject> passes() {
        return server.findAll("guestPasses", "userId", "1001");
    }

    @Test
    public void ownerAppliesAPassForHisRoomAndSeesItsCode() {
        VisitorActivity apply = open(VisitorActivity.class, new Intent(app, VisitorActivity.class));
        StandIn.await(() -> StandIn.texts(root(apply)).contains("快递外卖"));
        List<String> texts = StandIn.texts(root(apply));
        assertTrue(texts.contains("1栋-1单元-101"));
        assertTrue(texts.contains("探亲访友"));
        assertTrue(texts.contains("（仅限1次）"));
        // a purpose of another visit type is not offered
        assertFalse(texts.contains("装修施工"));

        StandIn.click(root(apply), "快递外卖");
        StandIn.click(root(apply), "3小时");
        StandIn.click(root(apply), "生成通行码");
        // peek rather than get leaves the intent queued for next to check below.
        StandIn.await(() -> shadowOf(app).peekNextStartedActivity() != null);

        JsonObject pass = passes().get(0);
        assertEquals("R1001", pass.get("roomId").getAsString());
        assertEquals("VP1002", pass.get("visitPurposeId").getAsString());
        assertEquals(4, pass.get("validPeriod").getAsInt());
        // "3小时" is stored as validPeriod 4 and as an effective time 3 × 3,600,000 = 10,800,000 ms
        // after the apply time.
        assertEquals(3 * 3600_000L, pass.get("effectiveTime").getAsLong() - pass.get("applyTime").getAsLong());
        Intent detail = next(VisitorDetailActivity.class);
        assertEquals(pass.get("id").getAsString(), detail.getStringExtra("id"));

        VisitorDetailActivity code = open(VisitorDetailActivity.class, detail);
        // The detail screen loads its pass by the id extra, so the wait is on the pass's own code
        // text appearing.
        StandIn.await(() -> StandIn.texts(root(code)).contains(pass.get("gusetPassCode").getAsString()));
        texts = StandIn.texts(root(code));
        assertTrue(texts.contains("阳光花园放行密码"));
        assertTrue(texts.contains("拜访地址: 阳光花园 - 1栋-1单元-101"));
        assertTrue(texts.contains("快递外卖"));
        assertTrue(texts.contains("一次"));
    }

    @Test
    public void applyAsksForPurposeThenValidityBeforeSending() {
        VisitorActivity apply = open(VisitorActivity.class, new Intent(app, VisitorActivity.class));
        StandIn.await(() -> StandIn.texts(root(apply)).contains("探亲访友"));

        // Neither purpose nor validity is chosen yet, so the first check fires; after a purpose is
        // picked the validity check follows, and no record or screen is created in either case.
        StandIn.click(root(apply), "生成通行码");
        assertEquals("请选择到访目的", latestToast());
        StandIn.click(root(apply), "探亲访友");
        StandIn.click(root(apply), "生成通行码");
        assertEquals("请选择有效期", latestToast());
        assertTrue(passes().isEmpty());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void aUserWithNoRoomYetOpensTheRoomPicker() {
        StandIn.logIn("1002");
        VisitorActivity apply = open(VisitorActivity.class, new Intent(app, VisitorActivity.class));
        // The purpose list being loaded marks the end of the first fetch, after which a user
        // without a room still has no roomDto.
        StandIn.await(() -> apply.purposeBeanList != null);
        assertNull(apply.roomDto);

        apply.findViewById(R.id.ll_room_contain).performClick();
        // With no room chosen, the picker is started with an empty id extra.
        assertEquals("", next(RoomCheckActivity.class).getStringExtra("id"));
    }

    @Test
    public void pickingAnotherRoomBringsItsPurposesAndALinkPass() {
        // the owner's second room (R2001), in a community whose passes are links, is certified now
        for (JsonObject relation : server.findAll("roomRelations", "userId", "1001")) {
            relation.addProperty("auditStatus", 3);
        }
        VisitorActivity apply = open(VisitorActivity.class, new Intent(app, VisitorActivity.class));
        StandIn.await(() -> StandIn.texts(root(apply)).contains("探亲访友"));

        StandIn.click(root(apply), "1栋-1单元-101");
        Intent pick = next(RoomCheckActivity.class);
        // The picker is told the currently selected room so it can mark it.
        assertEquals("R1001", pick.getStringExtra("id"));

        RoomCheckActivity rooms = open(RoomCheckActivity.class, pick);
        StandIn.await(() -> StandIn.texts(root(rooms)).contains("A座-1单元-1801"));
        // The list holds a community name row above each of that community's rooms, in this order.
        assertEquals(List.of("阳光花园", "1栋-1单元-101", "翠湖苑", "A座-1单元-1801"), StandIn.texts(rooms.findViewById(R.id.rlv_rooms)));
        StandIn.click(root(rooms), "A座-1单元-1801");
        assertTrue(rooms.isFinishing());
        // Robolectric does not route a result between two separately built activities, so the
        // picker's result code and intent are handed back to the apply screen by hand.
        shadowOf(apply).receiveResult(pick, shadowOf(rooms).getResultCode(), shadowOf(rooms).getResultIntent());

        StandIn.await(() -> StandIn.texts(root(apply)).contains("家政服务"));
        assertTrue(StandIn.texts(root(apply)).contains("A座-1单元-1801"));
        // Choosing a room replaces the purposes, so the first room's purpose is gone.
        assertFalse(StandIn.texts(root(apply)).contains("探亲访友"));
        StandIn.click(root(apply), "家政服务");
        StandIn.click(root(apply), "1天");
        StandIn.click(root(apply), "生成通行码");
        StandIn.await(() -> shadowOf(app).peekNextStartedActivity() != null);

        JsonObject pass = passes().get(0);
        assertEquals("R2001", pass.get("roomId").getAsString());
        // "1天" is stored as validPeriod 1.
        assertEquals(1, pass.get("validPeriod").getAsInt());
        // This room's community hands out links, so the apply screen goes to the link-share screen
        // instead of the code detail screen.
        assertEquals(pass.get("id").getAsString(), next(VisitorShareLinkActivity.class).getStringExtra("id"));
    }

    /** The text of the last toast (ToastUtils shows it in its own view). */
    private static String latestToast() {
        // Idling first lets a toast posted by the click actually be shown; without any toast this
        // returns null.
        ShadowLooper.idleMainLooper();
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(android.R.id.message)).getText().toString();
    }

    /** The owner applies a pass for R1001 on the apply screen for each purpose given, valid for an hour. */
    private JsonObject applyPasses(String... purposes) {
        VisitorActivity apply = open(VisitorActivity.class, new Intent(app, VisitorActivity.class));
        StandIn.await(() -> StandIn.texts(root(apply)).contains(purposes[0]));
        // Validity is picked once; the screen stays open, so it holds for every purpose submitted
        // in the loop.
        StandIn.click(root(apply), "1小时");
        for (String purpose : purposes) {
            StandIn.click(root(apply), purpose);
            StandIn.click(root(apply), "生成通行码");
            // getNextStartedActivity consumes each started intent, so every round waits for its
            // own submission rather than seeing the previous one.
            StandIn.await(() -> shadowOf(app).getNextStartedActivity() != null);
        }
        // The records come back in the order they were applied, so the last one is the pass for
        // the final purpose.
        return passes().get(passes().size() - 1);
    }

    /** Real graphics: the SDK takes the card's thumbnail only as a compressed picture (under 64 KB). */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void passDetailIsSharedAsAnImageToAWeChatFriend() throws Exception {
        JsonObject pass = applyPasses("探亲访友");
        VisitorDetailActivity code = open(VisitorDetailActivity.class,
                new Intent(app, VisitorDetailActivity.class).putExtra("id", pass.get("id").getAsString()));
        // The text awaited here shows the detail has loaded before the share button is pressed.
        StandIn.await(() -> StandIn.texts(root(code)).contains("不限"));

        StandIn.click(root(code), "发送给微信好友");
        // Without WeChat installed the share stops at a toast and sends nothing.
        assertEquals("请安装微信", latestToast());

        WeChatApp.install();
        // Storage permission is granted up front, so the second press goes straight to sending the
        // card image.
        shadowOf(app).grantPermissions(Permission.Group.STORAGE);
        StandIn.click(root(code), "发送给微信好友");
        SendMessageToWX.Req req = WeChatApp.sent();
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
        // the image of the pass card
        assertTrue(((WXImageObject) req.message.mediaObject).imageData.length > 0);
    }

    @Test
    public void linkPassIsSharedAsALinkToAWeChatFriend() throws Exception {
        // the community hands out links
        server.find("guestPassSettings", "projectId", "P1001").addProperty("directType", 4);
        JsonObject pass = applyPasses("快递外卖");
        Intent link = new Intent(app, VisitorShareLinkActivity.class).putExtra("id", pass.get("id").getAsString());
        // The screen reads whether WeChat is installed when it opens, so it shows the notice and a
        // disabled share row here.
        VisitorShareLinkActivity page = open(VisitorShareLinkActivity.class, link);
        StandIn.await(() -> StandIn.texts(root(page)).contains("快递外卖"));
        List<String> texts = StandIn.texts(root(page));
        assertTrue(texts.contains("拜访地址: 阳光花园 - 1栋-1单元-101"));
        assertTrue(texts.contains("一次"));
        assertTrue(texts.contains("未安装微信，无法分享"));
        assertFalse(page.findViewById(R.id.manage_wechat_share_rl).isEnabled());

        WeChatApp.install();
        // A new instance is opened after the install, because the first one keeps its disabled
        // share row.
        VisitorShareLinkActivity again = open(VisitorShareLinkActivity.class, link);
        StandIn.await(() -> StandIn.texts(root(again)).contains("快递外卖"));
        assertTrue(again.findViewById(R.id.manage_wechat_share_rl).isEnabled());
        StandIn.click(root(again), "分享通行链接给微信好友");
        SendMessageToWX.Req req = WeChatApp.sent();
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
        assertEquals("访客通行邀请", req.message.title);
        assertEquals("邀请您到访阳光花园（快递外卖），点开链接查看通行码", req.message.description);
        // The link carries the pass id twice: as the id parameter and inside the code, which is
        // "GP:" + id + ":" + room id.
        assertEquals(StandInServer.BASE_URL + "/h5/guestPass?id=" + pass.get("id").getAsString() + "&code=GP:"
                + pass.get("id").getAsString() + ":R1001", ((WXWebpageObject) req.message.mediaObject).webpageUrl);
    }

    @Test
    public void historyListsPassesNewestFirstPageByPageOpensAndDeletesThem() {
        // Eleven passes, the last for another purpose, so the newest row can be told apart from
        // the ten before it.
        String[] purposes = new String[11];
        java.util.Arrays.fill(purposes, "探亲访友");
        purposes[10] = "快递外卖";
        applyPasses(purposes);
        VisitorHistoryActivity history = open(VisitorHistoryActivity.class, new Intent(app, VisitorHistoryActivity.class));
        RecyclerView list = history.findViewById(R.id.rlv_history);
        // The first page holds 10 of the 11 passes; loading more below brings in the eleventh.
        StandIn.await(() -> list.getAdapter().getItemCount() == 10);
        // newest first: the last pass, for one visit
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertTrue(StandIn.texts(first).contains("到访目的: 快递外卖"));
        assertTrue(StandIn.texts(first).contains("有效次数：一次"));

        history.mSrlHistory.autoLoadMore();
        StandIn.await(() -> list.getAdapter().getItemCount() == 11);

        first.performClick();
        // Index 10 is the last pass applied, which the newest-first list shows on top.
        assertEquals(passes().get(10).get("id").getAsString(), next(VisitorDetailActivity.class).getStringExtra("id"));

        first.performLongClick();
        ColorDialog confirm = (ColorDialog) ShadowDialog.getLatestDialog();
        assertTrue(StandIn.texts(confirm.getWindow().getDecorView()).contains("确定删除该条访客通行记录吗？"));
        // Confirming removes the record on the server as well as the row, so both counts drop from
        // 11 to 10.
        confirm.findViewById(com.taldabex.qddialog.R.id.btnPositive).performClick();
        StandIn.await(() -> list.getAdapter().getItemCount() == 10);
        assertEquals(10, passes().size());
        assertFalse(StandIn.texts(list).contains("到访目的: 快递外卖"));
        // the row now on top opens its own pass
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // After the delete, index 9 is the newest remaining pass, and the top row must open it
        // rather than the deleted one.
        assertEquals(passes().get(9).get("id").getAsString(), next(VisitorDetailActivity.class).getStringExtra("id"));

        StandIn.click(root(history), "清空");
        confirm = (ColorDialog) ShadowDialog.getLatestDialog();
        // Confirming the clear-all dialog empties every pass of the user, after which the list
        // shows its empty text.
        confirm.findViewById(com.taldabex.qddialog.R.id.btnPositive).performClick();
        StandIn.await(() -> passes().isEmpty());
        StandIn.await(() -> StandIn.texts(root(history)).contains("暂无访客通行记录"));
    }
}
