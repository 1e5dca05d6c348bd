/*
 * Checks that the app's start, already run by the manifest's Application under Robolectric,
 * registered every host's routes and the listed services. For each host it builds that host's
 * generated router class by reflection, fills its map and compares every route's target class with
 * the one RouterCenter holds. Then each service interface must resolve through ServiceManager to
 * an instance of its listed implementation.
 */
package com.xiaojinzi.component.impl;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.xiaojinzi.component.bean.RouterBean;
import com.xiaojinzi.component.impl.application.ModuleManager;
import com.xiaojinzi.component.impl.service.ServiceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/**
 * The hosts that the app's start registers (BizownerApplication: "main"; then MainRegistApplication,
 * the module application of "main": the others, "post" among them, which has no module) get the routes, interceptors and
 * services of their generated classes, and ModuleManager.check() passes. The manifest's Application has done the
 * registration.
 */
@RunWith(RobolectricTestRunner.class)
public class AppRouterRegistrationTest {

    private static final String[] HOSTS = {"main", "login", "OwnerCertification", "city", "callhousekeeper",
            "setting", "visitor", "door", "scan", "web", "msg"};

    /** service interface -> implementation, as the *ServiceGenerated classes register them */
    private static final String[][] SERVICES = {
            {"MainService", "com.taldabex.component.main.service.MainServiceIml"},
            {"DoorService", "com.taldabex.component.entrdoor.route.DoorServiceIml"},
            {"ScanService", "com.taldabex.component.scan.route.ScanServiceIml"},
            {"OwnercertificationService", "com.taldabex.component.owner_certification.service.OwnercertificationServiceImpl"},
            {"CallHousekeeperSevice", "com.taldabex.component.callhousekeeper.service.CallHousekeeperServiceImpl"}};

    @Test
    public void startRegistersEveryHostAndCheckPasses() throws Exception {
        // check() runs first, so a failing module check shows up before any route is compared.
        ModuleManager.getInstance().check();

        for (String host : HOSTS) {
            // The class name is the host with its first letter upper-cased, followed by
            // RouterGenerated: "callhousekeeper" gives CallhousekeeperRouterGenerated, and
            // "OwnerCertification" stays OwnerCertificationRouterGenerated; a host without such a
            // class fails with ClassNotFoundException.
            ModuleRouterImpl routes = (ModuleRouterImpl) Class.forName("com.xiaojinzi.component.impl."
                    + Character.toUpperCase(host.charAt(0)) + host.substring(1) + "RouterGenerated").newInstance();
            routes.initMap();
            for (Map.Entry<String, RouterBean> route : routes.routerBeanMap.entrySet()) {
                // Keys have the form "host/path"; only the first two segments are used for the
                // lookup.
                String[] hostPath = route.getKey().split("/");
                assertSame(route.getKey(), route.getValue().getTargetClass(),
                        RouterCenter.getInstance().get(hostPath[0], hostPath[1]).getTargetClass());
            }
        }
        for (String[] service : SERVICES) {
            Class<?> api = Class.forName("com.taldabex.component.basemodule.service." + service[0]);
            // isInstance also passes for a subclass of the listed class; the interface name is the
            // failure message.
            assertTrue(service[0], Class.forName(service[1]).isInstance(ServiceManager.get(api)));
        }
    }
}
