/*
 * Opens the app database lazily under a class-wide lock and keeps the DaoSession in a static
 * field, so every caller shares one session over one writable database.
 */
package com.taldabex.component.basemodule.db;

import com.blankj.utilcode.util.Utils;
import com.taldabex.component.basemodule.db.daoentity.DaoMaster;
import com.taldabex.component.basemodule.db.daoentity.DaoSession;

/**
 * 应用数据库：首次使用时通过 DevOpenHelper（升级时由 MigrationHelper 迁移数据）打开，之后共用同一个 DaoSession
 */
public class DbManager {

    public static final String DB_NAME = "qd_bizowner.db";

    public static DaoSession daoSession;

    public static synchronized DaoSession getDaoSession() {
        // Helper and database are created only on the first call; later calls return the cached
        // session.
        if (daoSession == null) {
            DevOpenHelper helper = new DevOpenHelper(Utils.getApp(), DB_NAME);
            daoSession = new DaoMaster(helper.getWritableDb()).newSession();
        }
        return daoSession;
    }
}
