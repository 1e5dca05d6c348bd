/*
 * Reads, deletes and inserts a user's door devices through DatabaseManager, so
 * DatabaseManager.init must have run first. Reading maps each column by name into the long
 * UserDoorDeviceInfo constructor, and saving maps the fields back to the same column names, so a
 * column added to one side must be added to the other. All methods are synchronized on the single
 * instance, so they run one at a time.
 */
package com.welvetec.sqldatabase;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户门禁设备的存取（表 userbluetoothdeviceinfo）
 */
public class UserDoorDeviceInfoManager {

    public static class InstanceHolder {
        public static final UserDoorDeviceInfoManager INSTANCE = new UserDoorDeviceInfoManager();
    }

    public static UserDoorDeviceInfoManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private UserDoorDeviceInfoManager() {
    }

    /**
     * Returns an empty list, never null, when the user has no rows.
     */
    public synchronized List<UserDoorDeviceInfo> getUserDoorDeviceInfo(String appUserId) {
        List<UserDoorDeviceInfo> devices = new ArrayList<>();
        // try-with-resources closes the cursor even if mapping a row throws.
        try (Cursor c = DatabaseManager.getInstance().rawQuery("select * from userbluetoothdeviceinfo where app_user_id = ?",
                new String[]{appUserId})) {
            while (c.moveToNext()) {
                devices.add(new UserDoorDeviceInfo(str(c, "app_user_id"), str(c, "source"), str(c, "province"),
                        str(c, "city"), str(c, "project"), str(c, "mac"), str(c, "timer"), str(c, "wifirssi"),
                        str(c, "bluetoothrssi"), str(c, "version"), str(c, "position_str"), str(c, "description"),
                        str(c, "outer_project_id"), c.getInt(c.getColumnIndex("level")), str(c, "area_list"),
                        str(c, "permission_type"), c.getInt(c.getColumnIndex("floor_num")), str(c, "floors")));
            }
        }
        return devices;
    }

    private static String str(Cursor c, String column) {
        // The column index is looked up by name for every row.
        return c.getString(c.getColumnIndex(column));
    }

    /**
     * 删除用户某一来源的设备；V2 也删除没有来源的旧数据
     */
    public synchronized void deleteUserDoorDeviceInfo(String appUserId, String deviceSource) {
        // AND binds tighter than OR, so rows without a source match only when deviceSource is
        // 'V2'; "V2" deletes rows with source V2 or NULL, while "V4" deletes only V4 rows.
        DatabaseManager.getInstance().delete("userbluetoothdeviceinfo",
                "app_user_id = ? and (source = ? or source is null and ? = 'V2')",
                new String[]{appUserId, deviceSource, deviceSource});
    }

    public synchronized void saveUserDoorDeviceInfo(List<UserDoorDeviceInfo> devices) {
        List<ContentValues> rows = new ArrayList<>(devices.size());
        for (UserDoorDeviceInfo device : devices) {
            ContentValues values = new ContentValues();
            values.put("app_user_id", device.app_user_id);
            values.put("source", device.deviceSource);
            values.put("province", device.province);
            values.put("city", device.city);
            values.put("project", device.project);
            values.put("mac", device.devicemac);
            values.put("timer", device.timer);
            values.put("wifirssi", device.wifi_rssi);
            values.put("bluetoothrssi", device.bluetooth_rssi);
            values.put("version", device.version);
            values.put("position_str", device.position_str);
            values.put("description", device.gate_name);
            values.put("outer_project_id", device.outer_project_id);
            values.put("level", device.level);
            values.put("area_list", device.area_list);
            values.put("permission_type", device.permission_type);
            values.put("floor_num", device.floor_num);
            values.put("floors", device.floors);
            rows.add(values);
        }
        // The boolean result is not checked here: a failed insert leaves the table unchanged and
        // is only logged.
        DatabaseManager.getInstance().insertAll("userbluetoothdeviceinfo", rows);
    }
}
