/*
 * Ties the three DAOs to one database at schema version 1. createAllTables and dropAllTables call
 * each DAO's static table method. The constructor registers each DAO class so its config is held
 * in daoConfigMap, and newSession passes those configs and the database to a DaoSession.
 * OpenHelper creates the tables on a new database, while DevOpenHelper handles any version change
 * by dropping and recreating every table, which loses stored rows.
 */
package com.taldabex.component.basemodule.db.daoentity;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 1): knows all DAOs.
*/
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to the open helpers and the base master; raising it makes the helper call onUpgrade
     * on existing databases, which in DevOpenHelper wipes all three tables.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        CachedUserInfoBeanDao.createTable(db, ifNotExists);
        MessageEntityDao.createTable(db, ifNotExists);
        ContactsInfoDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        CachedUserInfoBeanDao.dropTable(db, ifExists);
        MessageEntityDao.dropTable(db, ifExists);
        ContactsInfoDao.dropTable(db, ifExists);
    }
    
    public static abstract class OpenHelper extends org.greenrobot.greendao.database.DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(org.greenrobot.greendao.database.Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // false gives a plain CREATE TABLE; onCreate runs only when the database is first
            // created, so no table exists yet.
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
        public void onUpgrade(org.greenrobot.greendao.database.Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // ifExists true lets the drop succeed even for a table that was never created;
            // onCreate then rebuilds all three tables empty.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public DaoMaster(org.greenrobot.greendao.database.Database db) {
        super(db, SCHEMA_VERSION);
        // Each DAO has to be registered here to get a config in daoConfigMap, which newSession
        // passes on to DaoSession.
        registerDaoClass(CachedUserInfoBeanDao.class);
        registerDaoClass(MessageEntityDao.class);
        registerDaoClass(ContactsInfoDao.class);
    }
    
    @Override
    public DaoSession newSession() {
        // Session scope makes the session keep one entity instance per key, so repeated loads of
        // the same key within it return the cached object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
    
    public static DaoSession newDevSession(Context context, String name) {
        // Opens or creates the database through DevOpenHelper, so a schema version change drops
        // existing data before the session is returned.
        org.greenrobot.greendao.database.Database db = new DaoMaster.DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }
}
