/*
 * Opens MainActivity on its mine tab, on a taller 360x1000 dp screen, and reads the texts of the
 * mine list. It does this first as a guest, then logged in as user 1001. openMineTab idles the
 * main looper once, so the mine fragment is current before the cast. The list content arrives
 * later, so each test waits for a marker text before asserting.
 */
package com.taldabex.component.main.business.main.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;

import com.taldabex.component.main.business.main.view.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.List;

import standin.StandIn;

/**
 * The mine tab: for a guest the login entry, the orders and the other services; for a user also the name, the
 * integral, the default house and its community's property phone (dialled) from the server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class MineTwoFragmentTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        StandIn.server().reset();
        StandIn.newProcess();
    }

    private MineTwoFragment openMineTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(app, MainActivity.class).putExtra("type", "mine")).setup().get();
        ShadowLooper.idleMainLooper();
        return (MineTwoFragment) main.getCurrentFragment();
    }

    @Test
    public void guestSeesTheLoginEntryOrdersAndOtherServices() {
        MineTwoFragment mine = openMineTab();
        StandIn.await(() -> StandIn.texts(mine.mRlvMine).contains("其他服务"));
        List<String> texts = StandIn.texts(mine.mRlvMine);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("点击登录", "我的订单", "待付款", "退款/售后",
                "我的积分", "报事报修", "敬请期待")));
        // A guest gets no house section.
        assertFalse(texts.contains("我的房屋"));
    }

    @Test
    public void userSeesNameIntegralAndDefaultHouse() {
        StandIn.logIn("1001");
        MineTwoFragment mine = openMineTab();
        // The integral and the house section both come from data loaded for the logged-in user, so
        // the test waits for both together.
        StandIn.await(() -> StandIn.texts(mine.mRlvMine).containsAll(Arrays.asList("120", "我的房屋")));
        List<String> texts = StandIn.texts(mine.mRlvMine);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("张三", "查看全部(2)", "阳光花园-1栋", "1单元-101",
                "业主", "1名成员", "添加成员")));

        // the property service phone of the default room's community, dialled after the user confirms
        assertTrue(texts.contains("075586000001"));
        // The call permission is granted first. Tapping the number only opens a confirm dialog,
        // and pressing its call button starts the tel: intent.
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        StandIn.click(mine.mRlvMine, "075586000001");
        StandIn.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "呼叫");
        assertEquals("tel:075586000001", shadowOf(app).getNextStartedActivity().getDataString());
    }
}
