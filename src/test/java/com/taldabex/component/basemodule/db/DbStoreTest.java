/*
 * Stores the cached user through greenDAO and reads it back through a separate DevOpenHelper on
 * the same file. Before every test the static session is dropped and the file deleted, so
 * DbManager.getDaoSession opens a fresh database. Entries are built with the fixed unique id, so
 * repeated inserts replace one row. Schema upgrades are exercised by calling onUpgrade directly on
 * a hand-made older table.
 */
package com.taldabex.component.basemodule.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import com.taldabex.component.basemodule.db.daoentity.CachedUserInfoBeanDao;
import com.taldabex.component.basemodule.db.daoentity.DaoMaster;
import com.taldabex.component.basemodule.userinfo.bean.CachedUserInfoBean;
import com.taldabex.component.basemodule.userinfo.bean.UserInfoBean;

import org.greenrobot.greendao.database.Database;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * The logged-in user cached in the greenDAO store (as UserInfoUtil writes and reads it through DbManager) and
 * kept across a schema upgrade by DevOpenHelper/MigrationHelper.
 * The manifest's Application (BizownerApplication) has started the app (Utils.init through BaseDataConfig.init).
 */
@RunWith(RobolectricTestRunner.class)
public class DbStoreTest {

    private final Context context = ApplicationProvider.getApplicationContext();

    @Before
    public void freshDatabase() {
        // Both steps are needed: without clearing daoSession, DbManager would keep using the
        // session opened on the deleted file.
        DbManager.daoSession = null;
        context.deleteDatabase(DbManager.DB_NAME);
    }

    /**
     * Every entry gets CachedUserInfoBean.VALUE_UNIQUE_ID as its key, so all of them target the
     * same row.
     */
    private static CachedUserInfoBean loggedIn(String token, String nickname) {
        UserInfoBean user = new UserInfoBean();
        user.setToken(token);
        user.setNickname(nickname);
        user.setMobile("13800000001");
        return new CachedUserInfoBean(CachedUserInfoBean.VALUE_UNIQUE_ID, user);
    }

    /** What a new process reads: a fresh helper on the same database file. */
    private List<CachedUserInfoBean> readAfterRestart() {
        // A new helper and session that share nothing with DbManager's session, so only what
        // reached the file is read.
        Database db = new DevOpenHelper(context, DbManager.DB_NAME).getWritableDb();
        return new DaoMaster(db).newSession().getCachedUserInfoBeanDao().queryBuilder().build().list();
    }

    @Test
    public void loggedInUserIsReadBackAfterRestartAsOneRow() {
        CachedUserInfoBeanDao dao = DbManager.getDaoSession().getCachedUserInfoBeanDao();
        dao.insertOrReplace(loggedIn("tok-1", "老王"));
        // Same key, so insertOrReplace overwrites: one row remains, holding "tok-2".
        dao.insertOrReplace(loggedIn("tok-2", "老王"));

        List<CachedUserInfoBean> rows = readAfterRestart();
        assertEquals(1, rows.size());
        assertEquals("tok-2", rows.get(0).getUserInfoBean().getToken());
        assertEquals("老王", rows.get(0).getUserInfoBean().getNickname());
        assertEquals("13800000001", rows.get(0).getUserInfoBean().getMobile());

        // logging out on disk (UserInfoUtil's delete path)
        dao.deleteAll();
        // After deleteAll, the file holds no row at all.
        assertEquals(0, readAfterRestart().size());
    }

    @Test
    public void upgradeKeepsCachedUserAndAddsNewColumns() {
        // Opening the helper creates the current table, which is then replaced by the older shape.
        Database db = new DevOpenHelper(context, DbManager.DB_NAME).getWritableDb();
        // a table of an older schema: the key column only, with the user's row in it
        db.execSQL("DROP TABLE \"CACHED_USER_INFO_BEAN\"");
        // Only the key column exists, and the row "111" stands for a user saved under that older
        // schema.
        db.execSQL("CREATE TABLE \"CACHED_USER_INFO_BEAN\" (\"UNIQUE_CACHED_ID\" TEXT PRIMARY KEY NOT NULL)");
        db.execSQL("INSERT INTO \"CACHED_USER_INFO_BEAN\" VALUES (?)", new Object[]{"111"});

        // Upgrading from version 1 to 2 keeps row "111". The user column that it gains is empty,
        // so getUserInfoBean gives null.
        new DevOpenHelper(context, DbManager.DB_NAME).onUpgrade(db, 1, 2);

        List<CachedUserInfoBean> rows = new DaoMaster(db).newSession().getCachedUserInfoBeanDao().loadAll();
        assertEquals(1, rows.size());
        assertEquals("111", rows.get(0).getUniqueCachedId());
        assertNull(rows.get(0).getUserInfoBean());

        // the migrated table takes a full row again, and a second upgrade keeps it
        new DaoMaster(db).newSession().getCachedUserInfoBeanDao().insertOrReplace(loggedIn("tok-3", "小李"));
        // A second upgrade from 2 to 3 on the same db keeps the full row written after the first
        // one, as the token read shows.
        new DevOpenHelper(context, DbManager.DB_NAME).onUpgrade(db, 2, 3);
        assertEquals("tok-3", readAfterRestart().get(0).getUserInfoBean().getToken());
    }
}
