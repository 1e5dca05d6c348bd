/*
 * Robolectric tests of the home tab inside MainActivity on a 360x800 dp screen. open() builds the
 * activity with type "home" and waits for the adapter to hold boards, so each test starts after
 * the first load. The first test covers the default community's boards, their file cache and the
 * all-services entry. The second logs in and waits for the user config to raise the unread dot. It
 * then switches to a community whose load fails and checks that the boards already shown stay.
 */
package com.taldabex.component.main.business.main.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.taldabex.component.basemodule.base.cache.BaseSpManager;
import com.taldabex.component.basemodule.bean.CityProject;
import com.taldabex.component.basemodule.service.MainService;
import com.taldabex.component.main.business.main.bean.HomeBaseBean;
import com.taldabex.component.main.business.main.bean.HomeItemBanner;
import com.taldabex.component.main.business.main.view.activity.MainActivity;
import com.taldabex.component.main.business.main.view.activity.ServiceActivity;
import com.taldabex.component.main.global.NetUtils;
import com.taldabex.component.main.global.cache.FileCacheManager;
import com.xiaojinzi.component.impl.service.ServiceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.StandIn;

/**
 * The home tab of the main screen: the boards of the user's community from the server (the default one when
 * none is chosen), the door entry, the unread dot, and the kept boards when loading fails.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class HomeFragmentTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        StandIn.server().reset();
        StandIn.newProcess();
    }

    private HomeFragment open() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(app, MainActivity.class).putExtra("type", "home")).setup().get();
        HomeFragment home = (HomeFragment) main.getCurrentFragment();
        StandIn.await(() -> home.homeAdapter.getData().size() > 0);
        return home;
    }

    @Test
    public void boardsOfTheDefaultCommunityAreShownAndKept() {
        HomeFragment home = open();
        // No community is stored, so the title shows the default community's name.
        assertEquals("阳光花园", home.mTitleBarLeftPropertyTv.getText().toString());
        List<Integer> types = new ArrayList<>();
        for (HomeBaseBean board : home.homeAdapter.getData()) {
            types.add(board.getItemType());
        }
        // Board item types come in this order; the first, type 0, reads back as HomeItemBanner
        // holding two banners.
        assertEquals(Arrays.asList(0, 1, 2, 3, 100), types);
        assertEquals(2, ((HomeItemBanner) home.homeAdapter.getData().get(0)).getBanners().size());
        // The service entries inside a board render after the boards themselves, so they are
        // awaited separately.
        StandIn.await(() -> StandIn.texts(home.mRlHome).contains("全部服务"));
        assertTrue(StandIn.texts(home.mRlHome).containsAll(Arrays.asList("停水通知：明日9:00-12:00检修", "访客通行", "呼叫管家")));
        StandIn.await(() -> home.mFvDoor.getVisibility() == View.VISIBLE);
        // All five loaded boards are also in the file cache.
        assertEquals(5, FileCacheManager.getInstance().getHomeCacheData().getListData().size());

        StandIn.click(home.mRlHome, "全部服务");
        assertEquals(ServiceActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void unreadMessagesShowTheDotAndAFailedLoadKeepsTheBoards() {
        StandIn.logIn("1001");
        HomeFragment home = open();
        assertEquals(View.GONE, home.viewDot.getVisibility());
        // Fetching the config for the logged-in user brings the unread state that makes the dot
        // visible.
        NetUtils.getUserConfig();
        StandIn.await(() -> home.viewDot.getVisibility() == View.VISIBLE);
        // the dot leaves room for the community and the door entry in the title bar
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.mTitleBarLeftPropertyTv.getWidth() > 0 && home.mFvDoor.getWidth() > 0);

        // Moving the main looper's clock one second ahead runs delayed posts before the community
        // changes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        CityProject gone = new CityProject();
        gone.setProjectId("P9999");
        gone.setProjectName("已撤销小区");
        BaseSpManager.getInstance().setCityProject(gone);
        // The reload for P9999 fails. The title already shows the new name, a toast shows the
        // failure text, and the adapter still holds the five earlier boards.
        ServiceManager.get(MainService.class).changeProject();
        StandIn.await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("已撤销小区", home.mTitleBarLeftPropertyTv.getText().toString());
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(com.taldabex.component.basemodule.R.id.toast_content_tv);
        assertEquals("加载失败", toast.getText().toString());
        assertEquals(5, home.homeAdapter.getData().size());
    }
}
