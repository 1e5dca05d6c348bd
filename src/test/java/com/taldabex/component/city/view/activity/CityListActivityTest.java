/*
 * Reaches CityListActivity from ProjectListActivity's right title button. It checks the grouped
 * rows, narrows them by typing in the search field, and follows a tapped city to
 * NewProjectListActivity. rows waits until the list is shown and every adapter row has a child
 * view, so the texts it reads cover the whole list.
 */
package com.taldabex.component.city.view.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

import standin.StandIn;

/**
 * Legacy (started by nothing in the app): the project list's "切换城市" opens the city list grouped under
 * pinned initials; a search narrows it and a city is handed on to the community list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class CityListActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Server data is reset before the new process so both screens load the seeded cities.
        StandIn.server().reset();
        StandIn.newProcess();
    }

    private static List<String> rows(CityListActivity cities) {
        // Child and item counts match only when every row is laid out. The 800dp-tall screen holds
        // all four rows.
        StandIn.await(() -> cities.listView.isShown() && cities.listView.getChildCount() == cities.listView.getCount());
        return StandIn.texts(cities.listView);
    }

    @Test
    public void cityPickedFromTheSearchGoesToTheCommunityList() {
        ProjectListActivity projects = Robolectric.buildActivity(ProjectListActivity.class).setup().get();
        projects.getRightBtn().performClick();
        Intent started = shadowOf(app).getNextStartedActivity();
        CityListActivity cities = Robolectric.buildActivity(CityListActivity.class, started).setup().get();
        assertEquals("选择城市", cities.getTitleTv().getText().toString());
        // Initials G and S are rows of their own, each placed before its city.
        assertEquals(Arrays.asList("G", "广州市", "S", "深圳市"), rows(cities));

        cities.searchView.setText("深");
        // The filter is polled until only 深圳市 is left.
        StandIn.await(() -> rows(cities).equals(Arrays.asList("深圳市")));
        // Position 0 is the first row after filtering. No initial header is left in front of 深圳市.
        cities.listView.performItemClick(cities.listView.getChildAt(0), 0, 0);

        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(NewProjectListActivity.class.getName(), next.getComponent().getClassName());
        // The city's id and name from the server are passed on as intent extras.
        assertEquals("C440300", next.getStringExtra("cityId"));
        assertEquals("深圳市", next.getStringExtra("cityName"));
    }
}
