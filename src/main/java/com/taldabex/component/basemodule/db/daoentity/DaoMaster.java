package com.taldabex.component.basemodule.db.daoentity;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import k.a.b.b;
import k.a.b.m.f_2;
import k.a.b.n.d_2;

/**
 * Master of DAO (schema version 1): knows all DAOs.
*/
public class DaoMaster extends b {
    /**
     * Raising this makes an existing database go through onUpgrade. With DevOpenHelper, that drops
     * all three tables and their data.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(k.a.b.m.a db, boolean ifNotExists) {
        CachedUserInfoBeanDao.createTable(db, ifNotExists);
        MessageEntityDao.createTable(db, ifNotExists);
        ContactsInfoDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(k.a.b.m.a db, boolean ifExists) {
        CachedUserInfoBeanDao.dropTable(db, ifExists);
        MessageEntityDao.dropTable(db, ifExists);
        ContactsInfoDao.dropTable(db, ifExists);
    }
    
    public static abstract class OpenHelper extends k.a.b.m.b {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(k.a.b.m.a db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // false, because on a fresh database the tables cannot exist yet. DevOpenHelper also
            // calls this right after dropping them.
            createAllTables(db, false);
        }
    }
    
    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(k.a.b.m.a db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Uses IF EXISTS so a missing table does not abort the upgrade. Every cached user,
            // message and contact row is lost before onCreate rebuilds the tables.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    public DaoMaster(SQLiteDatabase db) {
        this(new f_2(db));
    }

    public DaoMaster(k.a.b.m.a db) {
        super(db, SCHEMA_VERSION);
        // Each DAO must be registered here to get a config in daoConfigMap, which the sessions
        // below are built from.
        registerDaoClass(CachedUserInfoBeanDao.class);
        registerDaoClass(MessageEntityDao.class);
        registerDaoClass(ContactsInfoDao.class);
    }
    
    @Override
    public DaoSession newSession() {
        return new DaoSession(db, d_2.Session, daoConfigMap);
    }
    
    @Override
    public DaoSession newSession(d_2 type) {
        return new DaoSession(db, type, daoConfigMap);
    }
    
    /**
     * Opens the database through DevOpenHelper, so a schema version change on this path wipes all
     * stored data.
     */
    public static DaoSession newDevSession(Context context, String name) {
        k.a.b.m.a db = new DaoMaster.DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }
}
