/*
 * Request payload for one pass: a numeric user id, a mac string, a pass id and a pass type, each
 * written by Gson under its snake_case key. Each field is public and also has a getter and a
 * setter, so direct access and the accessors read and change the same value.
 */
package com.welvetec.opendoor.api.request;

import com.google.gson.annotations.SerializedName;

public class PassRecord {
    @SerializedName("inner_app_user_id")
    public long inner_app_user_id;
    @SerializedName("mac")
    public String mac;
    @SerializedName("pass_id")
    public long pass_id;
    @SerializedName("pass_type")
    public int pass_type;

    /**
     * Stores all four values as given, with no checks; mac may be null.
     */
    public PassRecord(long inner_app_user_id, String mac, long pass_id, int pass_type) {
        this.inner_app_user_id = inner_app_user_id;
        this.mac = mac;
        this.pass_id = pass_id;
        this.pass_type = pass_type;
    }

    public long getInner_app_user_id() {
        return inner_app_user_id;
    }

    public String getMac() {
        return mac;
    }

    public long getPass_id() {
        return pass_id;
    }

    public int getPass_type() {
        return pass_type;
    }

    public void setInner_app_user_id(long inner_app_user_id) {
        this.inner_app_user_id = inner_app_user_id;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setPass_id(long pass_id) {
        this.pass_id = pass_id;
    }

    public void setPass_type(int pass_type) {
        this.pass_type = pass_type;
    }
}
