/*
 * Gson-mapped registration of one pass attempt, holding the inner user id, device MAC, pass id,
 * the switch, type and mode settings, the result code, details of the app, device model and
 * platform, and the creation time.
 */
package com.welvetec.opendoor.data.access.model;

import com.google.gson.annotations.SerializedName;

public class PassRegistration {
    @SerializedName("inner_app_user_id")
    public long inner_app_user_id;
    @SerializedName("mac")
    public String mac;
    @SerializedName("pass_id")
    public long pass_id;
    @SerializedName("auto_switch")
    public String auto_switch;
    @SerializedName("pass_type")
    public String pass_method;
    @SerializedName("pass_mode")
    public String pass_mode;
    @SerializedName("pass_result_code")
    public int pass_result_code;
    @SerializedName("app_version")
    public String app_version;
    @SerializedName("device_model")
    public String device_model;
    @SerializedName("platform")
    public String platform;
    @SerializedName("platform_version")
    public String platform_version;
    @SerializedName("created_time")
    public String created_time;

    /**
     * Unannotated, so Gson reads and writes it under the key id; it is set from pkId in the
     * constructor.
     */
    public long id;

    /**
     * After the primary key, every parameter follows the field declaration order; pass_method goes
     * out under the key pass_type, as in PassRecord.
     */
    public PassRegistration(long pkId, long inner_app_user_id, String mac, long pass_id, String auto_switch, String pass_method, String pass_mode, int pass_result_code,
                            String app_version, String device_model, String platform, String platform_version, String created_time) {
        this.id = pkId;
        this.inner_app_user_id = inner_app_user_id;
        this.mac = mac;
        this.pass_id = pass_id;
        this.auto_switch = auto_switch;
        this.pass_method = pass_method;
        this.pass_mode = pass_mode;
        this.pass_result_code = pass_result_code;
        this.app_version = app_version;
        this.device_model = device_model;
        this.platform = platform;
        this.platform_version = platform_version;
        this.created_time = created_time;
    }
}
