/*
 * Before each test, stores a Shenzhen position under the gd_location key, so community distances
 * are measured from it. Each test then reaches NewProjectListActivity by tapping the home title.
 * rows waits until every adapter item has a view and returns their texts in display order: section
 * labels, names and distance labels mixed. The tests check the grouped list, filtering by search,
 * what a pick changes on the home tab, and the refusal of an entry whose projectId is "-1".
 */
package com.taldabex.component.city.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.taldabex.component.basemodule.base.cache.BaseSpManager;
import com.taldabex.component.basemodule.bean.LocationData;
import com.taldabex.component.main.business.main.view.activity.MainActivity;
import com.taldabex.component.main.business.main.view.fragment.HomeFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import standin.StandIn;

/**
 * The home title opens the community list (route city/project_page): the located community and all communities
 * nearest first (from the cached location), a search narrows it, a pick becomes the home tab's community; the
 * search rule and the refused id "-1".
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class NewProjectListActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set by openFromHome so tests can check the home tab after the list closes.
     */
    private HomeFragment home;

    @Before
    public void setUp() {
        StandIn.server().reset();
        StandIn.newProcess();
        LocationData shenzhen = new LocationData();
        shenzhen.setLatitude("22.5400");
        shenzhen.setLongitude("114.0500");
        // From 22.5400, 114.0500, 阳光花园 is 882m away and 翠湖苑 103.8km, which puts 阳光花园 first among
        // the nearby communities.
        BaseSpManager.getInstance().putObj("gd_location", shenzhen);
    }

    /** From the home tab, the user taps the community in its title. */
    private NewProjectListActivity openFromHome() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(app, MainActivity.class).putExtra("type", "home")).setup().get();
        home = (HomeFragment) main.getCurrentFragment();
        // a user looks at the loaded home before tapping: its pull-to-refresh has closed again
        StandIn.await(() -> home.homeAdapter.getData().size() > 0 && home.mSrlHome.getState() == RefreshState.None);
        // The title view shows the current community and opens the list when tapped.
        home.mTitleBarLeftPropertyTv.performClick();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(NewProjectListActivity.class.getName(), started.getComponent().getClassName());
        NewProjectListActivity list = Robolectric.buildActivity(NewProjectListActivity.class, started).setup().get();
        // 附近社区 appears only once the list data has arrived.
        StandIn.await(() -> StandIn.texts(list.mRlvProject).contains("附近社区"));
        return list;
    }

    private static List<String> rows(NewProjectListActivity list) {
        // The counts match only when every item, section labels included, has a view.
        StandIn.await(() -> list.projectAdapter.getItemCount() == list.mRlvProject.getChildCount());
        return StandIn.texts(list.mRlvProject);
    }

    @Test
    public void searchedCommunityBecomesTheHomeCommunity() {
        NewProjectListActivity list = openFromHome();
        assertEquals("选择社区", list.getTitleTv().getText().toString());
        // 阳光花园 appears twice: once as the located community and again in the nearby list, with its
        // distance.
        assertEquals(Arrays.asList("当前定位社区", "阳光花园", "附近社区", "阳光花园", "882m", "翠湖苑", "103.8km"), rows(list));

        list.mSearchView.setText("翠湖");
        // No separate wait is needed, because rows polls until the adapter and the views agree.
        assertEquals(Arrays.asList("翠湖苑"), rows(list));
        StandIn.click(list.mRlvProject, "翠湖苑");

        // A pick finishes the list, saves P1002 as the city project and updates the home title at
        // once. The new community's home content arrives later, so its notice is awaited.
        assertTrue(list.isFinishing());
        assertEquals("P1002", BaseSpManager.getInstance().getCityProject().getProjectId());
        assertEquals("翠湖苑", home.mTitleBarLeftPropertyTv.getText().toString());
        StandIn.await(() -> StandIn.texts(home.mRlHome).contains("电梯年检通知"));
    }

    @Test
    public void searchLeavesOutTheLocatedCommunityAndABlankQueryRestoresTheList() {
        NewProjectListActivity list = openFromHome();
        List<String> all = rows(list);

        list.mSearchView.setText("阳光");
        // 阳光 matches only the nearby 阳光花园. The located section is not repeated in the results.
        assertEquals(Arrays.asList("阳光花园"), rows(list));
        list.mSearchView.setText("阳光园");
        // 阳光园 is not a contiguous part of 阳光花园, so nothing matches.
        assertEquals(Arrays.asList(), rows(list));
        list.mSearchView.setText("  ");
        // A query of spaces counts as blank and brings back every row read before the search.
        assertEquals(all, rows(list));
    }

    @Test
    public void communityWithIdMinusOneIsRefused() {
        // deepCopy leaves the P1002 record untouched, while the copy gets id -1 and its own name.
        JsonObject invalid = StandIn.server().find("communities", "projectId", "P1002").deepCopy();
        invalid.addProperty("projectId", "-1");
        invalid.addProperty("projectName", "停用社区");
        // The entry is added before the list opens, so it is part of the first load.
        StandIn.server().list("communities").add(invalid);
        NewProjectListActivity list = openFromHome();

        StandIn.click(list.mRlvProject, "停用社区");

        assertEquals("该社区无效", ShadowToast.getTextOfLatestToast());
        // After the refusal the list stays open and the home community stays 阳光花园.
        assertFalse(list.isFinishing());
        assertEquals("阳光花园", home.mTitleBarLeftPropertyTv.getText().toString());
    }
}
