/*
 * Stores and retrieves RF card log rows through the shared DatabaseManager. insertLogs turns log
 * objects into column values, saveLogs writes back upload flags, and queryUnuploadedLogs reads a
 * user's newest logs for one upload state, rebuilding the objects with readLogs. Every public
 * method is synchronized on the single instance returned by getInstance, so calls on it run one at
 * a time.
 */
package com.welvetec.sqldatabase;

import android.content.ContentValues;
import android.database.Cursor;

import com.welvetec.opendoor.Logdeal;

import java.util.ArrayList;
import java.util.List;

/**
 * RF卡日志管理
 */
public class OpendoorRFCardLogManager {
    public Object lock = new Object();

    /**
     * Holder idiom: the instance is built the first time getInstance touches this class.
     */
    public static class OpendoorRFCardLogManagerHolder {
        public static OpendoorRFCardLogManager INSTANCE = new OpendoorRFCardLogManager();
    }

    public static OpendoorRFCardLogManager getInstance() {
        return OpendoorRFCardLogManagerHolder.INSTANCE;
    }

    /**
     * 插入门禁日志
     *
     * @param logs 日志列表
     */
    public synchronized void insertLogs(List<OpendoorRFCardLog> logs) {
        // Null or empty input returns without touching the database.
        if (null == logs || logs.size() <= 0) {
            return;
        }

        Logdeal.D("QC202/OpendoorRFCardManager", "insertOpendoorRFCardLogs");

        List<ContentValues> valuesList = new ArrayList<ContentValues>();
        ContentValues values;
        for (OpendoorRFCardLog log : logs) {
            values = new ContentValues();
            values.put("app_user_id", log.getAppUserId());
            values.put("card_no", log.getCardNo());
            values.put("mac", log.getMac());
            values.put("card_timestamp", log.getCardTimestamp());
            // Card state is stored as its enum ordinal, so every log must carry a non-null state;
            // readLogs maps the number back with fromOrdinal.
            values.put("card_state", log.getCardState().ordinal());
            values.put("is_upload", log.getIsUpload());
            values.put("create_time", log.getCreateTime());
            valuesList.add(values);
        }
        if (valuesList.size() > 0) {
            // Inserting a log identical in user, mac, card number, state and timestamp to a stored
            // one replaces that row, because of the table's ON CONFLICT REPLACE clause.
            DatabaseManager.getInstance().insertAll("OpendoorRFCardLog", valuesList);
        }
    }

    /**
     * 保存日志的上传状态
     *
     * @param logs     日志列表
     * @param isUpload 上传状态，为null时沿用日志自身的状态
     */
    public synchronized boolean saveLogs(List<OpendoorRFCardLog> logs, Boolean isUpload) {
        if (null == logs || logs.size() <= 0) {
            // Empty or null input counts as success.
            return true;
        }

        List<ContentValues> valuesList = new ArrayList<ContentValues>();
        ContentValues values;
        for (OpendoorRFCardLog log : logs) {
            values = new ContentValues();
            values.put("id", log.getId());
            values.put("app_user_id", log.getAppUserId());
            values.put("card_no", log.getCardNo());
            values.put("mac", log.getMac());
            // A non-null isUpload sets every log's flag to 1 or 0; null keeps each log's own
            // isUpload value.
            values.put("is_upload", isUpload != null ? (isUpload.booleanValue() ? 1 : 0) : log.getIsUpload());
            valuesList.add(values);
        }
        return DatabaseManager.getInstance().updateAll("OpendoorRFCardLog", valuesList);
    }

    /**
     * 按上传状态获取日志
     *
     * @param appUserId app用户id
     * @param isUploaded   上传状态  1 已上传 0 未上传
     * @param limit     限制条目
     * @return 日志列表
     */
    public synchronized List<OpendoorRFCardLog> queryUnuploadedLogs(String appUserId, boolean isUploaded, int limit) {
        // The upload state matched is the one given by isUploaded, 1 for true and 0 for false, and
        // rows in the DEFAULT card state are left out. Results come newest first by create_time,
        // at most limit of them.
        Cursor cursor = null;
        String sql = "SELECT * FROM OpendoorRFCardLog WHERE app_user_id = ? " +
                " AND is_upload = ? " +
                " AND card_state <> ? " +
                " ORDER BY create_time DESC " +
                " LIMIT ?";
        List<OpendoorRFCardLog> logs = null;
        try {
            // Parameters bind as strings in placeholder order: user id, upload flag, DEFAULT's
            // ordinal 0, then the limit.
            cursor = DatabaseManager.getInstance().rawQuery(sql, new String[]{appUserId, Integer.toString(isUploaded ? 1 : 0), Integer.toString(OpendoorRFCard.CardState.DEFAULT.ordinal()), Integer.toString(limit)});
            if (cursor != null) {
                logs = readLogs(cursor);
            }
        } catch (Exception e) {
            Logdeal.D("QC202/OpendoorRFCardManager", "getOpendoorRFCardLogsByState...Exception:", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        // Null if the query threw or gave no cursor; an empty list if no row matched.
        return logs;
    }

    /**
     * Reads rows from the cursor's current position onward into new log objects, looking each
     * column up by name. A card_state number outside the enum becomes a null state. The caller
     * closes the cursor.
     */
    private List<OpendoorRFCardLog> readLogs(Cursor cursor) {
        List<OpendoorRFCardLog> logs = new ArrayList<OpendoorRFCardLog>();
        while (cursor.moveToNext()) {
            OpendoorRFCardLog log = new OpendoorRFCardLog();
            log.setId(cursor.getLong(cursor.getColumnIndex("id")));
            log.setAppUserId(cursor.getString(cursor.getColumnIndex("app_user_id")));
            log.setMac(cursor.getString(cursor.getColumnIndex("mac")));
            log.setCardNo(cursor.getLong(cursor.getColumnIndex("card_no")));
            log.setIsUpload(cursor.getInt(cursor.getColumnIndex("is_upload")));
            log.setCardState(OpendoorRFCard.CardState.fromOrdinal(cursor.getInt(cursor.getColumnIndex("card_state"))));
            log.setCreateTime(cursor.getLong(cursor.getColumnIndex("create_time")));
            logs.add(log);
        }
        return logs;
    }

}
