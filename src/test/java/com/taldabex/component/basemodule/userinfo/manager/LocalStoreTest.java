/*
 * Writes through UserInfoUtil, BaseSpManager and OpenDoorSpCacheManager, then calls restart.
 * Restart clears their in-memory instances and cached user, so the next reads must come from the
 * database and preference files. After a restart, UserInfoUtil.getCachedUserInfoBean reloads the
 * user, which the door caches need for the member id in their file name. The tests cover the login
 * lifecycle, the project and environment kept in SpBase, and door data kept per member and per
 * project.
 */
package com.taldabex.component.basemodule.userinfo.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import com.taldabex.component.basemodule.base.BaseDataConfig;
import com.taldabex.component.basemodule.base.cache.BaseSpManager;
import com.taldabex.component.basemodule.bean.CityProject;
import com.taldabex.component.basemodule.bean.ImportantConfig;
import com.taldabex.component.basemodule.db.DbManager;
import com.taldabex.component.basemodule.userinfo.bean.UserInfoBean;
import com.taldabex.component.entrdoor.cache.OpenDoorSpCacheManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The local stores as the app runs them: the logged-in user kept by UserInfoUtil through DbManager, the chosen project and
 * environment in BaseSpManager's "SpBase", the door caches of OpenDoorSpCacheManager per member and project.
 * "Restart" drops what the process holds in memory, as a new process starts without it.
 * The manifest's Application (BizownerApplication) has started the app.
 */
@RunWith(RobolectricTestRunner.class)
public class LocalStoreTest {

    private final Context context = ApplicationProvider.getApplicationContext();

    @Before
    public void start() {
        // Every test starts with cleared instances and a user loaded from the store, like a fresh
        // process.
        restart();
        UserInfoUtil.instance().getCachedUserInfoBean();
    }

    /**
     * Clears the static session and the singleton instances so they are rebuilt on next use. The
     * UserInfoUtil instance itself is kept, and only its cached user is dropped.
     */
    private void restart() {
        DbManager.daoSession = null;
        BaseSpManager.instance = null;
        OpenDoorSpCacheManager.instance = null;
        UserInfoUtil.instance().mCacheUser = null;
    }

    /**
     * The brick id is derived from the project id, so project("p-1", ...) gives "brick-p-1".
     */
    private static CityProject project(String id, String name) {
        CityProject project = new CityProject();
        project.projectId = id;
        project.projectName = name;
        project.brickProjectId = "brick-" + id;
        return project;
    }

    @Test
    public void loggedInUserIsReadBackAfterRestartUntilLogout() {
        // No user has been stored at this point, so UserInfoUtil reports no login.
        assertFalse(UserInfoUtil.instance().isLogin());
        UserInfoBean user = new UserInfoBean();
        user.setToken("tok-1");
        user.setId("acc-1");
        user.setQdId("m-1");
        user.setNickname("老王");
        UserInfoUtil.instance().updateUserInfoBean(user);
        // Changes only the nickname; after restart, "小王" is read back, so this update reached the
        // store too.
        UserInfoUtil.instance().updateNickname("小王");

        restart();
        UserInfoUtil.instance().getCachedUserInfoBean();
        assertTrue(UserInfoUtil.instance().isLogin());
        assertEquals("tok-1", UserInfoUtil.instance().getUserToken());
        assertEquals("acc-1", UserInfoUtil.instance().getAccountId());
        assertEquals("小王", UserInfoUtil.instance().getNickname());

        // After logout and a restart, nothing remains to reload: isLogin is false and the token
        // comes back as "".
        UserInfoUtil.instance().logout(null);
        restart();
        UserInfoUtil.instance().getCachedUserInfoBean();
        assertFalse(UserInfoUtil.instance().isLogin());
        assertEquals("", UserInfoUtil.instance().getUserToken());
    }

    @Test
    public void projectAndEnvironmentAreKeptInSpBase() {
        // With no project chosen, the project id reads as "".
        assertEquals("", UserInfoUtil.instance().getProjectId());
        BaseSpManager.getInstance().setCityProject(project("p-1", "阳光小区"));
        ImportantConfig config = new ImportantConfig();
        config.setEnv("qa");
        BaseSpManager.getInstance().setImportantConfig(config);
        // Set after the project, so "brick-9" replaces the "brick-p-1" that project() derived.
        UserInfoUtil.instance().setBrickProjectId("brick-9");

        restart();
        // No user reload follows this restart: project, environment and door type are read from
        // SpBase alone.
        assertEquals("p-1", UserInfoUtil.instance().getProjectId());
        assertEquals("阳光小区", UserInfoUtil.instance().getProjectName());
        assertEquals("brick-9", UserInfoUtil.instance().getBrickProjectId());
        // The environment comes from the saved ImportantConfig, so "qa" outlives the restart.
        assertEquals("qa", BaseDataConfig.getEnv());
        // The door type was never set, so its default "1" is returned.
        assertEquals("1", BaseSpManager.getInstance().getDefaultDoorType());
    }

    @Test
    public void doorCachesAreKeptPerMemberAndProject() {
        UserInfoBean user = new UserInfoBean();
        user.setToken("tok-2");
        user.setQdId("m-2");
        // Member id "m-2" selects the door preference file used below.
        UserInfoUtil.instance().updateUserInfoBean(user);
        BaseSpManager.getInstance().setCityProject(project("p-1", "阳光小区"));
        OpenDoorSpCacheManager.getInstance().setNormalDoorList("[\"door-A\"]");
        OpenDoorSpCacheManager.getInstance().setOpenDoorLogInfo("log-1");

        BaseSpManager.getInstance().setCityProject(project("p-2", "明月小区"));
        // The new project p-2 has no door list yet, so the getter returns "" rather than p-1's
        // list.
        assertEquals("", OpenDoorSpCacheManager.getInstance().getNormalDoorList());
        OpenDoorSpCacheManager.getInstance().setNormalDoorList("[\"door-B\"]");

        restart();
        UserInfoUtil.instance().getCachedUserInfoBean();
        // The current project, p-2, is itself kept across the restart, so its list "door-B" is
        // returned.
        assertEquals("[\"door-B\"]", OpenDoorSpCacheManager.getInstance().getNormalDoorList());
        BaseSpManager.getInstance().setCityProject(project("p-1", "阳光小区"));
        // Switching back to p-1 returns its own list, so each project's list is stored separately.
        assertEquals("[\"door-A\"]", OpenDoorSpCacheManager.getInstance().getNormalDoorList());
        // The log info is in the file named "SpDoor" followed by the member id, here "SpDoorm-2".
        assertEquals("log-1", context.getSharedPreferences("SpDoorm-2", Context.MODE_PRIVATE)
                .getString(OpenDoorSpCacheManager.SP_KEY_OPENDOORINFOLIST, ""));

        // Removal empties the log info, and the getter returns "".
        OpenDoorSpCacheManager.getInstance().removeOpenDoorLogInfo();
        assertEquals("", OpenDoorSpCacheManager.getInstance().getOpenDoorLogInfo());
    }
}
