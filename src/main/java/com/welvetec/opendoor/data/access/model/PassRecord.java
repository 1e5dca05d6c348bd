/*
 * Gson-mapped record of one pass through a device: user, room, server id, device MAC, creation
 * time, pass type and result code.
 */
package com.welvetec.opendoor.data.access.model;

import com.google.gson.annotations.SerializedName;

public class PassRecord {
    @SerializedName("app_user_id")
    public String app_user_id;
    @SerializedName("room_id")
    public String room_id;
    @SerializedName("server_id")
    public String server_id;
    @SerializedName("mac")
    public String device_mac;
    @SerializedName("created_time")
    public String create_time;
    @SerializedName("pass_type")
    public String pass_method;
    @SerializedName("pass_result_code")
    public int pass_result_code;

    /**
     * Has no SerializedName, so Gson uses the key id; the constructor fills it from pkId.
     */
    public long id;

    public PassRecord(long pkId,String app_user_id, String room_id, String server_id, String device_mac, String create_time, String pass_method,int pass_result_code) {
        this.id = pkId;
        this.app_user_id = app_user_id;
        this.room_id = room_id;
        this.server_id = server_id;
        this.device_mac = device_mac;
        this.create_time = create_time;
        this.pass_method = pass_method;
        this.pass_result_code = pass_result_code;
    }
}
