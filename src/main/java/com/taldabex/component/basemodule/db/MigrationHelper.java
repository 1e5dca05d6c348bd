/*
 * Rebuilds each listed table from its DAO definition while keeping the data in columns that the
 * old and new schemas share. For each DAO, any leftover temp table is dropped, the existing table
 * is renamed aside, the DAO's createTable builds the new one, matching columns are copied across,
 * and the temp table is dropped. A table that did not exist is simply created.
 */
package com.taldabex.component.basemodule.db;

import android.database.Cursor;
import android.text.TextUtils;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 数据库升级时迁移表：旧表改名为临时表，按 DAO 建新表，再把新旧表都有的列的数据拷回新表
 */
public class MigrationHelper {

    public static final MigrationHelper INSTANCE = new MigrationHelper();

    public static MigrationHelper getInstance() {
        return INSTANCE;
    }

    @SafeVarargs
    public final void migrate(Database db, Class<? extends AbstractDao<?, ?>>... daoClasses) {
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            DaoConfig config = new DaoConfig(db, daoClass);
            String table = config.tablename;
            String tempTable = table + "_TEMP";
            // Clears a temp table left by an interrupted run, so the rename below cannot collide
            // with it.
            db.execSQL("DROP TABLE IF EXISTS \"" + tempTable + "\"");
            List<String> oldColumns = getColumns(db, table);
            // An empty column list means the table does not exist, so there is nothing to rename
            // or copy.
            if (!oldColumns.isEmpty()) {
                db.execSQL("ALTER TABLE \"" + table + "\" RENAME TO \"" + tempTable + "\"");
            }
            // Passes ifNotExists false; the old table has already been renamed away, so the name
            // is free.
            createTable(db, daoClass);
            if (oldColumns.isEmpty()) {
                continue;
            }
            List<String> columns = new ArrayList<>(Arrays.asList(config.allColumns));
            // Only columns present in both schemas are copied, e.g. old (_id, NAME, AGE) and new
            // (_id, NAME, PHONE) copy _id and NAME, so PHONE is left at its default and AGE is
            // dropped.
            columns.retainAll(oldColumns);
            if (!columns.isEmpty()) {
                // Names are double-quoted so that reserved words in column names still form valid
                // SQL.
                String columnList = "\"" + TextUtils.join("\",\"", columns) + "\"";
                db.execSQL("INSERT INTO \"" + table + "\" (" + columnList + ") SELECT " + columnList + " FROM \"" + tempTable + "\"");
            }
            db.execSQL("DROP TABLE \"" + tempTable + "\"");
        }
    }

    /**
     * 表的列名，表不存在时为空
     */
    public List<String> getColumns(Database db, String table) {
        List<String> columns = new ArrayList<>();
        try (Cursor cursor = db.rawQuery("PRAGMA table_info(\"" + table + "\")", null)) {
            int nameIndex = cursor.getColumnIndex("name");
            while (cursor.moveToNext()) {
                columns.add(cursor.getString(nameIndex));
            }
        }
        return columns;
    }

    public void createTable(Database db, Class<? extends AbstractDao<?, ?>> daoClass) {
        try {
            // Reflective call with a null receiver, since the generated createTable is static on
            // each DAO class.
            daoClass.getMethod("createTable", Database.class, boolean.class).invoke(null, db, false);
        } catch (Exception e) {
            // Any reflection failure aborts the migration with the DAO class name in the message.
            throw new RuntimeException("createTable failed: " + daoClass.getName(), e);
        }
    }
}
