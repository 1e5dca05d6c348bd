/*
 * One row of the door device table, built from a cursor and written back by
 * UserDoorDeviceInfoManager. Several fields map to columns with other names: deviceSource to
 * source, devicemac to mac, gate_name to description, and the rssi fields to wifirssi and
 * bluetoothrssi. The shorter constructor leaves area_list and permission_type null.
 */
package com.welvetec.sqldatabase;

/**
 * 用户可开的一个门禁设备（表 userbluetoothdeviceinfo）
 */
public class UserDoorDeviceInfo {
    public String app_user_id;
    // 数据来源 V2/V4
    public String deviceSource;
    public String province;
    public String city;
    public String project;
    public String devicemac;
    // 开门保持时间
    public String timer;
    /**
     * Signal strengths are kept as text, as stored in the table.
     */
    public String wifi_rssi;
    public String bluetooth_rssi;
    public String version;
    public String position_str;
    public String gate_name;
    public String outer_project_id;
    public int level;
    /**
     * These two fields stay null when the shorter constructor is used, and are then saved as NULL
     * columns.
     */
    public String area_list;
    public String permission_type;
    public int floor_num;
    public String floors;

    public UserDoorDeviceInfo(String app_user_id, String deviceSource, String province, String city, String project,
                              String devicemac, String timer, String wifi_rssi, String bluetooth_rssi, String version,
                              String position_str, String gate_name, String outer_project_id, int level,
                              int floor_num, String floors) {
        // Delegates with null for area_list and permission_type, keeping every other argument in
        // the same position.
        this(app_user_id, deviceSource, province, city, project, devicemac, timer, wifi_rssi, bluetooth_rssi, version,
                position_str, gate_name, outer_project_id, level, null, null, floor_num, floors);
    }

    public UserDoorDeviceInfo(String app_user_id, String deviceSource, String province, String city, String project,
                              String devicemac, String timer, String wifi_rssi, String bluetooth_rssi, String version,
                              String position_str, String gate_name, String outer_project_id, int level,
                              String area_list, String permission_type, int floor_num, String floors) {
        this.app_user_id = app_user_id;
        this.deviceSource = deviceSource;
        this.province = province;
        this.city = city;
        this.project = project;
        this.devicemac = devicemac;
        this.timer = timer;
        this.wifi_rssi = wifi_rssi;
        this.bluetooth_rssi = bluetooth_rssi;
        this.version = version;
        this.position_str = position_str;
        this.gate_name = gate_name;
        this.outer_project_id = outer_project_id;
        this.level = level;
        this.area_list = area_list;
        this.permission_type = permission_type;
        this.floor_num = floor_num;
        this.floors = floors;
    }
}
