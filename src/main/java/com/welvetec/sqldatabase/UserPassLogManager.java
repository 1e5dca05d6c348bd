/*
 * Stores door pass records in the local userpasslog table and reads them back for upload.
 * saveRecords turns incoming QDPassRecordEntity records into UserPassLogV4 rows, folding each
 * method 12 record into the method 10 record with the same create time. insertUserPasslogs then
 * trims the table and drops rows already stored for the device before a batch insert through
 * DatabaseManager. Rows start with status new; getNewPasslogs picks them up, updateStatus changes
 * their status, and getUploadRecordIndex reads the highest record index among rows marked
 * uploaded. Every query reads rows through fillFromCursor and closes its cursor in a finally
 * block.
 */
package com.welvetec.sqldatabase;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import com.welvetec.opendoor.ApplicationContextHolder;
import com.welvetec.opendoor.Logdeal;
import com.welvetec.qdaccess.QDPassRecordEntity;

import java.util.ArrayList;
import java.util.List;

import opendoor.stats.model.AppDeviceInfo;

public class UserPassLogManager {
    private UserPassLogManager() {
    }

    /**
     * INSTANCE is created when this holder class is first initialized, which happens on the first
     * getInstance call, and JVM class initialization yields a single instance even across threads.
     */
    public static class InstanceHolder {
        public static final UserPassLogManager INSTANCE = new UserPassLogManager();
    }

    public static UserPassLogManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * 插入通行日志，如果超出数量限制，则按照时间顺序删除旧记录
     *
     * @param passlogEntities 通行日志
     */
    private void insertUserPasslogs(String deviceMac, List<UserPassLogV4> passlogEntities) {
        Logdeal.D("QC202/UserPasslogManager", "insertUserPasslogs count == " + passlogEntities.size());
        DatabaseManager dbM = DatabaseManager.getInstance();
        int count = dbM.getCount("userpasslog");
        Logdeal.D("QC202/UserPasslogManager", "count == " + count);
        // Trimming runs before the insert: with 250 stored rows the 100 with the earliest
        // createtime are deleted, leaving 150, and the new batch is added on top; at 200 rows or
        // fewer nothing is deleted, so a large batch can take the table past 200.
        if (count > 200) {
            ArrayList<UserPassLogV4> entities2 = getOldestPasslogs(100);
            deletePasslogs(entities2);
        }

        // The stored rows are fetched after trimming, so deleted rows no longer count as
        // duplicates; incoming entities that equal a stored row by UserPassLogV4's equality are
        // removed from the caller's own list, and iterating backwards keeps remove(i) from
        // shifting indices not yet visited.
        List<UserPassLogV4> local_passlogs = getPasslogsByDeviceMac(deviceMac);
        for (int i = passlogEntities.size() - 1; i >= 0; i--) {
            if (local_passlogs.contains(passlogEntities.get(i))) {
                passlogEntities.remove(i);
            }
        }

        Logdeal.D("QC202/UserPasslogManager", "insertUserPasslogs count == " + passlogEntities.size());
        List<ContentValues> values = new ArrayList<>();
        for (UserPassLogV4 entity : passlogEntities) {
            values.add(toContentValues(entity));
        }
        // If every entity was a duplicate, an empty list is handed to insertAll.
        dbM.insertAll("userpasslog", values);
    }

    private List<UserPassLogV4> getPasslogsByDeviceMac(String deviceMac) {
        Cursor cursor = null;
        ArrayList<UserPassLogV4> emptyList = new ArrayList<>();
        DatabaseManager dbm = DatabaseManager.getInstance();
        try {
            // Doubling single quotes keeps the mac inside the SQL string literal; a null mac
            // becomes the text null through String.valueOf.
            String sql = "select * from userpasslog where devicemac = '"
                    + String.valueOf(deviceMac).replace("'", "''") + "'";
            cursor = dbm.rawQuery(sql);
            fillFromCursor(emptyList, cursor);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return emptyList;
    }

    /**
     * get the record index by device mac address.
     */
    public int getCacheRecordIndex(String mac) {
        return getRecordIndexByMac(mac, 0);
    }

    /**
     * get the upload record index by device mac address.
     */
    public int getUploadRecordIndex(String mac) {
        return getRecordIndexByMac(mac, 1);
    }

    /**
     * get the record index from cache or upload cache.
     *
     * @param type: 0 -> recordIndex of record cache
     *              1 -> recordIndex of upload cache
     */
    private int getRecordIndexByMac(String mac, int type) {
        Cursor cursor = null;
        String index = null;
        DatabaseManager dbm = DatabaseManager.getInstance();
        try {
            String escapedMac = String.valueOf(mac).replace("'", "''");
            String sql;
            String logPrefix;
            // Type 0 reads the highest recordindex among all rows of the device; any other type
            // looks only at rows whose status is uploaded, a value this class writes only through
            // updateStatus.
            if (type == 0) {
                sql = "select recordindex from userpasslog where devicemac = '" + escapedMac
                        + "' order by recordindex desc ";
                logPrefix = " getCacheRecordIndexbyDeviceMac: ";
            } else {
                sql = "select recordindex from userpasslog where devicemac = '" + escapedMac
                        + "' AND status = 'uploaded' order by recordindex desc ";
                logPrefix = " getUploadRecordIndexbyDeviceMac: ";
            }
            Logdeal.D("QC202/UserPasslogManager", logPrefix + sql);
            cursor = dbm.rawQuery(sql);
            // Only the first row of the descending order is read, which holds the largest index.
            if (cursor != null && cursor.moveToFirst()) {
                index = cursor.getString(cursor.getColumnIndex("recordindex"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // The digits check keeps parseInt off missing or non-numeric values: a stored "42" returns
        // 42, while no matching row, a null column or "abc" returns 0.
        if (index != null && index.matches("\\d+")) {
            return Integer.parseInt(index);
        }
        return 0;
    }

    /**
     * Converts a batch of device records and stores them; a null or empty batch returns without
     * touching the database, and device details from AppDeviceInfo are read once and copied into
     * each row.
     */
    public void saveRecords(String deviceMac, List<QDPassRecordEntity> passlogEntities) {
        if (passlogEntities == null || passlogEntities.isEmpty()) return;
        AppDeviceInfo appDeviceInfo = AppDeviceInfo.create(ApplicationContextHolder.appContext);
        ArrayList<UserPassLogV4> entities = new ArrayList<>(passlogEntities.size());
        for (int i = 0; i < passlogEntities.size(); i++) {
            UserPassLogV4 entity = new UserPassLogV4();
            // records with pass method 12 only carry the result code of a method 10 record
            QDPassRecordEntity passlog = passlogEntities.get(i);
            // Skipped records add no row, so fewer rows than input records may be stored.
            if (String.valueOf(12).equals(passlog.passby_method)) {
                continue;
            }
            entity.setIndex(passlog.record_index);
            entity.setAppUserID(passlog.app_user_id);
            if (!TextUtils.isEmpty(passlog.server_id)) {
                entity.setServerID(passlog.server_id);
            }
            if (!TextUtils.isEmpty(passlog.room_id)) {
                entity.setRoomID(passlog.room_id);
            }
            // A record without its own mac is filed under the deviceMac argument.
            entity.setDeviceMac(TextUtils.isEmpty(passlog.mac_addr) ? deviceMac : passlog.mac_addr);
            entity.setCreateTime(passlog.create_time);
            entity.setPassMethod(passlog.passby_method);
            // A non-numeric app_user_id leaves inner_app_user_id unset instead of failing the
            // whole batch.
            try {
                entity.setInner_app_user_id(Long.valueOf(passlog.app_user_id));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            entity.setPass_id(passlog.pass_id);
            entity.setPass_mode(passlog.pass_mode);
            entity.setAuto_switch(passlog.auto_switch);
            entity.setApp_version(appDeviceInfo.getAppVersion());
            entity.setDevice_model(appDeviceInfo.getDeviceModel());
            entity.setPlatform(appDeviceInfo.getPlatform());
            entity.setPlatform_version(appDeviceInfo.getPlatformVersion());

            // Every saved row starts as new, which is the status getNewPasslogs selects.
            entity.setStatus("new");

            // A method 10 record takes its result code from the app_user_id field of the method 12
            // record sharing its create time; for example, a method 10 record at time T and a
            // method 12 record at T with app_user_id "3" yield one row with result code 3, while
            // with no such partner or a non-digit value the code is left unset.
            if (String.valueOf(10).equals(passlog.passby_method)) {
                // pass_result_code
                QDPassRecordEntity contextEntity = findRecordByCreateTime(passlog, passlogEntities);
                if (contextEntity != null && !TextUtils.isEmpty(contextEntity.app_user_id)
                        && TextUtils.isDigitsOnly(contextEntity.app_user_id)) {
                    entity.setPass_result_code(Integer.valueOf(contextEntity.app_user_id));
                }
            } else {
                entity.setPass_result_code(passlog.pass_result_code);
            }
            entities.add(entity);
        }
        insertUserPasslogs(deviceMac, entities);
    }

    /**
     * Returns the first method 12 record whose create_time equals that of complement, or null;
     * records with a null create_time never match.
     */
    private QDPassRecordEntity findRecordByCreateTime(QDPassRecordEntity complement, List<QDPassRecordEntity> passlogEntities) {
        QDPassRecordEntity entity = null;
        for (QDPassRecordEntity passlogEntity : passlogEntities) {
            if (String.valueOf(12).equals(passlogEntity.passby_method)) {
                String create_time = passlogEntity.create_time;
                if (create_time != null && create_time.equals(complement.create_time)) {
                    entity = passlogEntity;
                    break;
                }
            }
        }
        return entity;
    }

    private ContentValues toContentValues(UserPassLogV4 entity) {
        ContentValues values = new ContentValues();
        // The id is written only when positive, so an entity without a positive id leaves that
        // column to the database on insert.
        if (entity.getId() > 0) {
            values.put("id", entity.getId());
        }
        values.put("status", entity.getStatus());
        values.put("recordindex", entity.getIndex());
        values.put("appuserid", entity.getAppUserID());
        values.put("roomid", entity.getRoomID());
        values.put("serverid", entity.getServerID());
        values.put("devicemac", entity.getDeviceMac());
        values.put("createtime", entity.getCreateTime());
        values.put("passmethod", entity.getPassMethod());
        values.put("passresultcode", entity.getPass_result_code());
        values.put("inner_app_user_id", Long.valueOf(entity.getInner_app_user_id()));
        values.put("pass_id", Long.valueOf(entity.getPass_id()));
        values.put("pass_mode", entity.getPass_mode());
        values.put("app_version", entity.getApp_version());
        values.put("device_model", entity.getDevice_model());
        values.put("auto_switch", entity.getAuto_switch());
        values.put("platform", entity.getPlatform());
        values.put("platform_version", entity.getPlatform_version());
        return values;
    }

    /**
     * 获取指定数量(count)的未上传(status="new")passlog
     */
    public ArrayList<UserPassLogV4> getNewPasslogs(String count) {
        ArrayList<UserPassLogV4> emptyList = new ArrayList<>();
        DatabaseManager dbm = DatabaseManager.getInstance();
        Cursor cursor = null;
        try {
            // count is appended to the LIMIT clause as given, and rows come newest first by
            // createtime.
            String sql = "select * from userpasslog where status = 'new' order by createtime desc  limit 0, " + count;
            Logdeal.D("QC202/UserPasslogManager", "SQL == " + sql);
            cursor = dbm.rawQuery(sql);
            fillFromCursor(emptyList, cursor);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return emptyList;
    }

    /**
     * 获取指定数量(count)的最旧的passlog
     *
     * @param count 数量
     */
    public ArrayList<UserPassLogV4> getOldestPasslogs(int count) {
        ArrayList<UserPassLogV4> emptyList = new ArrayList<>();
        DatabaseManager dbm = DatabaseManager.getInstance();
        Cursor cursor = null;
        try {
            // Ascending createtime puts the oldest rows first, which are the rows
            // insertUserPasslogs deletes when trimming.
            String sql = "select * from userpasslog order by createtime asc  limit 0, " + count;
            cursor = dbm.rawQuery(sql);
            fillFromCursor(emptyList, cursor);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return emptyList;
    }

    private void fillFromCursor(ArrayList<UserPassLogV4> emptyList, Cursor cursor) {
        // Results are appended to the caller's list; a null or empty cursor adds nothing.
        if (cursor != null && cursor.getCount() > 0) {
            // A fresh cursor sits before the first row, so moveToNext visits every row; a row that
            // throws, such as when a column is absent and getColumnIndex gives -1, is skipped
            // while the rest are still read.
            while (cursor.moveToNext()) {
                try {
                    UserPassLogV4 entity = new UserPassLogV4();
                    entity.id = cursor.getLong(cursor.getColumnIndex("id"));
                    entity.status = cursor.getString(cursor.getColumnIndex("status"));
                    entity.index = cursor.getString(cursor.getColumnIndex("recordindex"));
                    entity.app_user_id = cursor.getString(cursor.getColumnIndex("appuserid"));
                    entity.room_id = cursor.getString(cursor.getColumnIndex("roomid"));
                    entity.server_id = cursor.getString(cursor.getColumnIndex("serverid"));
                    entity.device_mac = cursor.getString(cursor.getColumnIndex("devicemac"));
                    entity.create_time = cursor.getString(cursor.getColumnIndex("createtime"));
                    entity.pass_method = cursor.getString(cursor.getColumnIndex("passmethod"));
                    entity.pass_result_code = cursor.getInt(cursor.getColumnIndex("passresultcode"));
                    entity.inner_app_user_id = cursor.getInt(cursor.getColumnIndex("inner_app_user_id"));
                    entity.pass_id = cursor.getInt(cursor.getColumnIndex("pass_id"));
                    entity.pass_mode = cursor.getString(cursor.getColumnIndex("pass_mode"));
                    entity.app_version = cursor.getString(cursor.getColumnIndex("app_version"));
                    entity.device_model = cursor.getString(cursor.getColumnIndex("device_model"));
                    entity.auto_switch = cursor.getString(cursor.getColumnIndex("auto_switch"));
                    entity.platform = cursor.getString(cursor.getColumnIndex("platform"));
                    entity.platform_version = cursor.getString(cursor.getColumnIndex("platform_version"));
                    emptyList.add(entity);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 更新指定passlog的上传状态
     *
     * @param ids    通行日志ID
     * @param status 目标状态
     */
    public void updateStatus(List<Long> ids, String status) {
        // Each id gets its own ContentValues carrying the id and the target status, and the whole
        // batch goes to DatabaseManager.updateAll in one call; a null or empty list does nothing.
        if (ids != null && !ids.isEmpty()) {
            List<ContentValues> values = new ArrayList<>(ids.size());
            for (Long id : ids) {
                ContentValues cv = new ContentValues();
                cv.put("id", id);
                cv.put("status", status);
                values.add(cv);
            }
            DatabaseManager.getInstance().updateAll("userpasslog", values);
        }
    }

    /**
     * 指定删除通行日志
     *
     * @param passlogs 通行日志
     */
    public boolean deletePasslogs(List<UserPassLogV4> passlogs) {
        // Returns false for a null or empty list without querying; otherwise returns the result of
        // deleteByIds for the ids of the given entries.
        if (passlogs == null || passlogs.isEmpty()) return false;
        List<String> ids = new ArrayList<>(passlogs.size());
        for (UserPassLogV4 passlog : passlogs) {
            ids.add(String.valueOf(passlog.getId()));
        }
        return DatabaseManager.getInstance().deleteByIds(ids, "userpasslog");
    }
}
