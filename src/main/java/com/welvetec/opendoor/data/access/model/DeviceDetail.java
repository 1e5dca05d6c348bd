/*
 * Plain data holder describing one access device: its MAC, name, place, signal strengths,
 * firmware, status, timing values and the list of areas it is linked to. The fields carry no
 * annotations, so Gson must find JSON keys that match the field names exactly.
 */
package com.welvetec.opendoor.data.access.model;

import java.util.List;

public class DeviceDetail {
    /**
     * One linked area, naming its project, group, building and unit both by id and by name.
     */
    public static class BaseLocation{
        public String base_project_id;
        public String base_group_id;
        public String base_build_id;
        public String base_unit_id;
        public String project_name;
        public String group_name;
        public String build_name;
        public String unit_name;
    }
    public String outer_project_id;
    public String mac;
    public String gate_name;
    public int level;
    public int floor_num;
    public String province_code;
    public String province_name;
    public String city_name;
    public String wifi_rssi;
    public String bluetooth_rssi;
    public String open_time;
    public String iot_card_no;
    public List<BaseLocation> area_list;
    public String status;
    public String firmware_version;
    public String position_str;
    public String direction;
    public int delay_time;
    public String permission_type;
}
