/*
 * Subclasses the generated greenDAO DevOpenHelper to replace its upgrade step. The override never
 * calls super, so the parent's upgrade logic does not run. When the version increases, only the
 * cached user info table is migrated, through MigrationHelper.
 */
package com.taldabex.component.basemodule.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.taldabex.component.basemodule.db.daoentity.CachedUserInfoBeanDao;
import com.taldabex.component.basemodule.db.daoentity.DaoMaster;
import com.taldabex.component.basemodule.log.LogUtil;

/**
 * 数据库升级
 *
 */
public class DevOpenHelper extends DaoMaster.DevOpenHelper {

    public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    public DevOpenHelper(Context context, String name) {
        super(context, name);
    }

    @Override
    public void onUpgrade(org.greenrobot.greendao.database.Database db, int oldVersion, int newVersion) {
        LogUtil.d("oldVersion===" + oldVersion+"==newVersion==="+newVersion);
        // When the new version is equal to or lower than the old one, nothing happens. Any other
        // table whose schema changes in a version bump needs its own migrate call inside this
        // block.
        if (newVersion > oldVersion) {
            // 参照以下格式，添加patch升级的表
            MigrationHelper.getInstance().migrate(db, CachedUserInfoBeanDao.class);
        }
    }
}
