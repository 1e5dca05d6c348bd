/*
 * Single entry point to the SDK database through OpenDoorDbHelper; init must run before anything
 * else, since db() dereferences helper. Each call goes through getWritableDatabase. insertAll and
 * updateAll wrap all rows in one transaction, so either every row applies or none does, and they
 * report failure as false after logging instead of throwing. Cursors from rawQuery belong to the
 * caller.
 */
package com.welvetec.sqldatabase;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.welvetec.opendoor.Logdeal;

import java.util.Collections;
import java.util.List;

/**
 * SDK数据库 opendoor_taldabex.db（{@link OpenDoorDbHelper}）的读写入口
 */
public class DatabaseManager {
    /**
     * Null until init is called.
     */
    public OpenDoorDbHelper helper;

    public static class InstanceHolder {
        /**
         * Created the first time getInstance is called; class initialization makes this a
         * one-time, thread-safe creation.
         */
        public static final DatabaseManager INSTANCE = new DatabaseManager();
    }

    public static DatabaseManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private DatabaseManager() {
    }

    public synchronized void init(Context context) {
        // The application context keeps the helper from holding on to an Activity.
        helper = new OpenDoorDbHelper(context.getApplicationContext());
    }

    public SQLiteDatabase db() {
        return helper.getWritableDatabase();
    }

    public Cursor rawQuery(String sql) {
        return rawQuery(sql, null);
    }

    public Cursor rawQuery(String sql, String[] args) {
        // The caller must close the returned cursor.
        return db().rawQuery(sql, args);
    }

    public int getCount(String table) {
        return (int) DatabaseUtils.queryNumEntries(db(), table);
    }

    /**
     * 在一个事务里插入全部行
     */
    public boolean insertAll(String table, List<ContentValues> rows) {
        SQLiteDatabase db = db();
        db.beginTransaction();
        try {
            for (ContentValues row : rows) {
                // insertOrThrow makes a bad row throw, so endTransaction runs without success and
                // rolls back the rows already inserted.
                db.insertOrThrow(table, null, row);
            }
            db.setTransactionSuccessful();
            // Returning inside try still runs finally, which commits because the transaction was
            // marked successful.
            return true;
        } catch (Exception e) {
            Logdeal.D("DatabaseManager", "insertAll..." + table, e);
            return false;
        } finally {
            db.endTransaction();
        }
    }

    /**
     * 按每行的 id 更新该行给出的各列
     */
    public boolean updateAll(String table, List<ContentValues> rows) {
        SQLiteDatabase db = db();
        db.beginTransaction();
        try {
            for (ContentValues row : rows) {
                // Copying keeps the caller's row intact when id is removed from the update values.
                ContentValues values = new ContentValues(row);
                String id = values.getAsString("id");
                values.remove("id");
                // A row whose id matches nothing updates zero rows and is not treated as an error.
                db.update(table, values, "id = ?", new String[]{id});
            }
            db.setTransactionSuccessful();
            return true;
        } catch (Exception e) {
            Logdeal.D("DatabaseManager", "updateAll..." + table, e);
            return false;
        } finally {
            db.endTransaction();
        }
    }

    public boolean delete(String table, String where, String[] args) {
        try {
            db().delete(table, where, args);
            return true;
        } catch (Exception e) {
            Logdeal.D("DatabaseManager", "delete..." + table, e);
            return false;
        }
    }

    public boolean deleteByIds(List<String> ids, String table) {
        // Example: three ids give "?,?,?", each bound to one id in order.
        String marks = String.join(",", Collections.nCopies(ids.size(), "?"));
        return delete(table, "id in (" + marks + ")", ids.toArray(new String[0]));
    }
}
