/*
 * Creates and migrates the app's local SQLite database, one file holding seven tables: pass logs,
 * pass failure logs, Bluetooth device info, room location info, RF cards, RF card logs and
 * firmware version info. SQLiteOpenHelper calls onCreate when the file does not exist yet and
 * onUpgrade when the stored schema number is below DATABASE_VERSION. So onCreate must always build
 * the full current schema, while onUpgrade walks an older file forward one step at a time. The
 * migration steps share one counter, and the last step calls hasColumn to inspect the live schema
 * before altering it.
 */
package com.welvetec.sqldatabase;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.welvetec.opendoor.Logdeal;

public class OpenDoorDbHelper extends SQLiteOpenHelper {

    /**
     * Schema number written into the file. Raising it makes SQLiteOpenHelper call onUpgrade on
     * existing installs, so each raise needs a matching if (oldVersion < N) block in onUpgrade and
     * the new table shape in onCreate.
     */
    private static final int DATABASE_VERSION = 19;

    public OpenDoorDbHelper(Context context) {
        // The null cursor factory selects the default cursors. Opening is lazy: the file is
        // created or upgraded only on the first getReadableDatabase or getWritableDatabase call.
        super(context, "opendoor_taldabex.db", null, DATABASE_VERSION);
    }

    /**
     * 创建所有数据表
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs only for a new file, so the tables here already carry every column that onUpgrade
        // adds across its steps; a fresh install never runs the ALTER statements. Each statement
        // uses if not exists, so running it against an existing table changes nothing.
        Logdeal.D("QC202/OpenDoorHelper", " oncreate...version:" + DATABASE_VERSION);
        // Pass log table; the columns after passmethod are the ones that the steps for 13 and 14
        // add to older files.
        db.execSQL("create table if not exists userpasslog( id INTEGER PRIMARY KEY,status TEXT,recordindex TEXT,appuserid TEXT,roomid TEXT,serverid TEXT,devicemac TEXT,createtime TEXT,passmethod TEXT," +
                "passresultcode INTEGER default 0,inner_app_user_id INTEGER default 0,pass_id INTEGER default 0,pass_mode INTEGER default 0," +
                "app_version TEXT default null,device_model TEXT default null,auto_switch TEXT default null,platform TEXT default null,platform_version TEXT default null" +
                " );");
        db.execSQL("create table if not exists userpassfailurelog( id INTEGER PRIMARY KEY,status TEXT,appuserid TEXT,phoneinfo TEXT,mac TEXT,type TEXT,timestamp TEXT,reason TEXT" +
                " );");
        // Bluetooth device table; app_user_id and every column after version are the ones added
        // one at a time by steps 9, 11 and 14 through 19.
        db.execSQL("create table if not exists userbluetoothdeviceinfo( id INTEGER PRIMARY KEY,roomid TEXT,mac TEXT,description TEXT,type TEXT,timer TEXT,wifirssi TEXT" +
                ",bluetoothrssi TEXT,version TEXT,app_user_id TEXT default null,province TEXT default null,city TEXT default null,project TEXT default null,area_list TEXT default null" +
                ",position_str TEXT default null,permission_type TEXT default null,source TEXT default null,outer_project_id TEXT default null,level INTEGER default 0,floor_num INTEGER default 0" +
                ",floors TEXT default null" +
                " );");
        // AUTOINCREMENT keeps ids of deleted rows from being handed out again.
        db.execSQL("create table if not exists  userroomlocationinfo( id INTEGER PRIMARY KEY AUTOINCREMENT,app_user_id TEXT default null" +
                ",province TEXT default null,city TEXT default null,project TEXT default null,outer_project_id TEXT default null" +
                ",_group TEXT default null,outer_group_id TEXT default null,build TEXT default null" +
                ",outer_build_id TEXT default null,unit TEXT default null,floor INTEGER default 0" +
                ",project_group_build_unit_id INTEGER default 0,password_num INTEGER default 0" +
                " );");

        // The UNIQUE clause with ON CONFLICT REPLACE turns a duplicate insert into a replacement
        // instead of an error. An insert matching an existing (app_user_id, card_no, card_state,
        // card_timestamp) deletes the old row and stores the new one under a new id, so storing
        // the same card twice leaves one row.
        String DB_OPENDOOR_RF_CARD_TABLE = "CREATE TABLE IF NOT EXISTS " +
                "OpendoorRFCard" +
                " " +
                "(" +
                "id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "app_user_id TEXT DEFAULT NULL," +
                "card_no INTEGER DEFAULT 0," +
                "card_state INTEGER DEFAULT 0," +
                "card_timestamp INTEGER DEFAULT 0," +
                "UNIQUE(app_user_id, card_no,card_state,card_timestamp) ON CONFLICT REPLACE " +
                ");";
        db.execSQL(DB_OPENDOOR_RF_CARD_TABLE);

        // A log row is unique per user, door mac, card number, state and timestamp. Re-inserting
        // such a row replaces it, which also overwrites is_upload and create_time with the new
        // values.
        String DB_OPENDOOR_RF_CARD_LOG_TABLE = "CREATE TABLE IF NOT EXISTS " +
                "OpendoorRFCardLog" +
                " " +
                "(" +
                "id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "app_user_id TEXT DEFAULT NULL," +
                "mac TEXT DEFAULT NULL," +
                "card_no INTEGER DEFAULT 0," +
                "card_state INTEGER DEFAULT 0," +
                "card_timestamp INTEGER DEFAULT 0," +
                "is_upload INTEGER DEFAULT 0," +
                "create_time INTEGER DEFAULT 0," +
                "UNIQUE(app_user_id,mac,card_no,card_state,card_timestamp) ON CONFLICT REPLACE " +
                ");";
        db.execSQL(DB_OPENDOOR_RF_CARD_LOG_TABLE);

        // Holds at most one row per project: a second insert for the same project replaces the
        // first.
        String DB_FIRMWARE_VERSION_TABLE = "CREATE TABLE IF NOT EXISTS " +
                "FirmwareVersionInfo" +
                " " +
                "(" +
                "id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "project TEXT DEFAULT NULL ," +
                "file_uri TEXT DEFAULT NULL," +
                "version_code INTEGER DEFAULT 0," +
                "lowest_version_code INTEGER DEFAULT 0," +
                "version TEXT DEFAULT NULL," +
                "md5sum TEXT DEFAULT NULL," +
                "file_path TEXT DEFAULT NULL," +
                "file_size INTEGER DEFAULT 0, UNIQUE(project) ON CONFLICT REPLACE " +
                ");";
        db.execSQL(DB_FIRMWARE_VERSION_TABLE);

    }

    /**
     * Steps run in ascending order, and each sets oldVersion to its own number, so a file from any
     * older schema passes through every later step exactly once. For example, a file at 12 skips
     * the first five blocks and runs those for 13 to 19. newVersion is only logged; the target is
     * always the last step. Because no step is skipped, each ALTER assumes its column is absent,
     * and SQLite rejects adding a column that already exists.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Logdeal.D("QC202/OpenDoorHelper", "onUpgrade oldVersion = " + oldVersion + " newVersion == " + newVersion);
        // Files below 8 gain the room location table here; the step for 9 then drops it and builds
        // it again.
        if (oldVersion < 8) {
            db.execSQL("create table if not exists  userroomlocationinfo( id INTEGER PRIMARY KEY AUTOINCREMENT,app_user_id TEXT default null" +
                    ",province TEXT default null,city TEXT default null,project TEXT default null,outer_project_id TEXT default null" +
                    ",_group TEXT default null,outer_group_id TEXT default null,build TEXT default null" +
                    ",outer_build_id TEXT default null,unit TEXT default null,floor INTEGER default 0" +
                    ",project_group_build_unit_id INTEGER default 0,password_num INTEGER default 0" +
                    " );");
            oldVersion = 8;
        }
        if (oldVersion < 9) {
            db.execSQL(" alter table userbluetoothdeviceinfo add column app_user_id text default null;");
            // Dropping deletes every stored room location row; the table returns empty with the
            // current column set.
            db.execSQL("drop table if exists userroomlocationinfo");
            db.execSQL("create table if not exists  userroomlocationinfo( id INTEGER PRIMARY KEY AUTOINCREMENT,app_user_id TEXT default null" +
                    ",province TEXT default null,city TEXT default null,project TEXT default null,outer_project_id TEXT default null" +
                    ",_group TEXT default null,outer_group_id TEXT default null,build TEXT default null" +
                    ",outer_build_id TEXT default null,unit TEXT default null,floor INTEGER default 0" +
                    ",project_group_build_unit_id INTEGER default 0,password_num INTEGER default 0" +
                    " );");
            oldVersion = 9;
        }

        // Adds the two RF card tables with the same definitions as onCreate; a change to one copy
        // must be made to the other.
        if (oldVersion < 10) {
            String DB_OPENDOOR_RF_CARD_TABLE = "CREATE TABLE IF NOT EXISTS " +
                    "OpendoorRFCard" +
                    " " +
                    "(" +
                    "id INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "app_user_id TEXT DEFAULT NULL," +
                    "card_no INTEGER DEFAULT 0," +
                    "card_state INTEGER DEFAULT 0," +//0 可用 1=已取消
                    "card_timestamp INTEGER DEFAULT 0," +
                    "UNIQUE(app_user_id, card_no,card_state,card_timestamp) ON CONFLICT REPLACE " +
                    ");";
            db.execSQL(DB_OPENDOOR_RF_CARD_TABLE);

            String DB_OPENDOOR_RF_CARD_LOG_TABLE = "CREATE TABLE IF NOT EXISTS " +
                    "OpendoorRFCardLog" +
                    " " +
                    "(" +
                    "id INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "app_user_id TEXT DEFAULT NULL," +
                    "mac TEXT DEFAULT NULL," +
                    "card_no INTEGER DEFAULT 0," +
                    "card_state INTEGER DEFAULT 0," +
                    "card_timestamp INTEGER DEFAULT 0," +
                    "is_upload INTEGER DEFAULT 0," + //是否上传过 1 已上传 0 未上传
                    "create_time INTEGER DEFAULT 0," +
                    "UNIQUE(app_user_id,mac,card_no,card_state,card_timestamp) ON CONFLICT REPLACE " +
                    ");";
            db.execSQL(DB_OPENDOOR_RF_CARD_LOG_TABLE);
            oldVersion = 10;
        }
        if (oldVersion < 11) {
            // Each ALTER adds a column with a default, so existing rows read NULL in the new text
            // columns and 0 in the new INTEGER columns.
            db.execSQL(" alter table userbluetoothdeviceinfo add column province text default null;");
            db.execSQL(" alter table userbluetoothdeviceinfo add column city text default null;");
            db.execSQL(" alter table userbluetoothdeviceinfo add column project text default null;");
            oldVersion = 11;
        }

        if (oldVersion < 12) {
            // Same firmware table definition as in onCreate.
            String DB_FIRMWARE_VERSION_TABLE = "CREATE TABLE IF NOT EXISTS " +
                    "FirmwareVersionInfo" +
                    " " +
                    "(" +
                    "id INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "project TEXT DEFAULT NULL ," +
                    "file_uri TEXT DEFAULT NULL," +
                    "version_code INTEGER DEFAULT 0," +
                    "lowest_version_code INTEGER DEFAULT 0," +
                    "version TEXT DEFAULT NULL," +
                    "md5sum TEXT DEFAULT NULL," +
                    "file_path TEXT DEFAULT NULL," +
                    "file_size INTEGER DEFAULT 0, UNIQUE(project) ON CONFLICT REPLACE " +
                    ");";
            db.execSQL(DB_FIRMWARE_VERSION_TABLE);
            oldVersion = 12;
        }
        if(oldVersion<13) {
            // Existing pass log rows get passresultcode 0 from the default.
            db.execSQL(" alter table userpasslog add column passresultcode INTEGER default 0;");
            oldVersion = 13;
        }
        if(oldVersion<14) {
            // Nine columns in one step. A failing statement throws out of onUpgrade, and
            // SQLiteOpenHelper runs onUpgrade inside a transaction, so the whole upgrade rolls
            // back and the stored version stays unchanged.
            db.execSQL(" alter table userbluetoothdeviceinfo add column area_list text default null;");
            db.execSQL(" alter table userpasslog add column inner_app_user_id INTEGER default 0;");
            db.execSQL(" alter table userpasslog add column pass_id INTEGER default 0;");
            db.execSQL(" alter table userpasslog add column pass_mode INTEGER default 0;");
            db.execSQL(" alter table userpasslog add column app_version TEXT default null ;");
            db.execSQL(" alter table userpasslog add column device_model TEXT default null ;");
            db.execSQL(" alter table userpasslog add column auto_switch TEXT default null ;");
            db.execSQL(" alter table userpasslog add column platform TEXT default null ;");
            db.execSQL(" alter table userpasslog add column platform_version TEXT default null ;");
            oldVersion = 14;
        }
        if(oldVersion<15) {
            db.execSQL(" alter table userbluetoothdeviceinfo add column source text default null;");
            oldVersion = 15;
        }
        if(oldVersion<16) {
            db.execSQL(" alter table userbluetoothdeviceinfo add column position_str text default null;");
            oldVersion = 16;
        }
        if(oldVersion<17) {
            db.execSQL(" alter table userbluetoothdeviceinfo add column permission_type text default null;");
            oldVersion = 17;
        }
        if(oldVersion<18) {
            db.execSQL(" alter table userbluetoothdeviceinfo add column outer_project_id text default null;");
            db.execSQL(" alter table userbluetoothdeviceinfo add column level INTEGER default 0;");
            oldVersion = 18;
        }
        if(oldVersion<19) {
            // These two Bluetooth device columns are added unconditionally, unlike the guarded
            // room location columns below.
            db.execSQL(" alter table userbluetoothdeviceinfo add column floor_num INTEGER default 0;");
            db.execSQL(" alter table userbluetoothdeviceinfo add column floors TEXT default null;");
            // These columns are already in the table created by the steps for 8 and 9, so they are
            // added only when the table was made some other way and lacks them.
            if (!hasColumn(db, "userroomlocationinfo", "province")) {
            db.execSQL(" alter table userroomlocationinfo add column province TEXT default null;");
            db.execSQL(" alter table userroomlocationinfo add column city TEXT default null;");
            db.execSQL(" alter table userroomlocationinfo add column project TEXT default null;");
            db.execSQL(" alter table userroomlocationinfo add column outer_project_id TEXT default null;");
            db.execSQL(" alter table userroomlocationinfo add column _group TEXT default null;");
            db.execSQL(" alter table userroomlocationinfo add column outer_group_id TEXT default null;");
            db.execSQL(" alter table userroomlocationinfo add column build TEXT default null;");
            db.execSQL(" alter table userroomlocationinfo add column outer_build_id TEXT default null;");
            db.execSQL(" alter table userroomlocationinfo add column unit TEXT default null;");
            db.execSQL(" alter table userroomlocationinfo add column floor INTEGER default 0;");
            }
        }
    }

    private static boolean hasColumn(SQLiteDatabase db, String table, String column) {
        Cursor c = db.rawQuery("PRAGMA table_info(" + table + ")", null);
        try {
            int nameIndex = c.getColumnIndexOrThrow("name");
            while (c.moveToNext()) {
                if (column.equalsIgnoreCase(c.getString(nameIndex))) {
                    return true;
                }
            }
            return false;
        } finally {
            // Closing in finally releases the cursor on the early true return and also when
            // getColumnIndexOrThrow throws.
            c.close();
        }
    }

}
