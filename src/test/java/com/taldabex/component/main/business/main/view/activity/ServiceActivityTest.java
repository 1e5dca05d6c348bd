/*
 * Opens ServiceActivity with community P1001 chosen and checks that its services are listed under
 * group headings. It also checks that tapping one starts that service's page, here MainActivity on
 * its shop tab. The community is stored before the activity is built, because the list is filled
 * right after setup.
 */
package com.taldabex.component.main.business.main.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.taldabex.component.basemodule.base.cache.BaseSpManager;
import com.taldabex.component.basemodule.bean.CityProject;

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

/** All services of the chosen community, by group; a service opens its page through the skip model. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class ServiceActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        StandIn.server().reset();
        StandIn.newProcess();
    }

    @Test
    public void servicesOfTheCommunityAreGroupedAndOpenTheirPage() {
        CityProject project = new CityProject();
        project.setProjectId("P1001");
        BaseSpManager.getInstance().setCityProject(project);
        ServiceActivity services = Robolectric.buildActivity(ServiceActivity.class).setup().get();
        // The list fills asynchronously, so the test waits until a known service shows before
        // reading every text in the window.
        StandIn.await(() -> StandIn.texts(services.mRlvService).contains("物业缴费"));
        List<String> texts = StandIn.texts(services.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("全部服务", "社区服务", "访客通行", "全部服务",
                "生活服务", "社区商城")));

        // Tapping the shop service ends in the same start as a skno 1003 link: MainActivity with
        // type "shop".
        StandIn.click(services.mRlvService, "社区商城");
        Intent shop = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals("shop", shop.getStringExtra("type"));
    }
}
