/*
 * A local pass record with getters and setters over public fields. Equality and hashing use only
 * device_mac, index, create_time and pass_method, so two objects describing the same event on the
 * same device are equal even when id, status or user fields differ, which lets sets and maps treat
 * them as duplicates. Changing any of those four fields alters the hash.
 */
package com.welvetec.sqldatabase;

import java.util.Objects;

/**
 * 一条本地通行记录（表 userpasslog），status 为 new 的待上传
 */
public class UserPassLogV4 {
    /**
     * id plays no part in equals, so a stored record and a newly built copy of the same event
     * compare equal.
     */
    public long id;
    public String status;
    public String index;
    public String app_user_id;
    public String room_id;
    public String server_id;
    public String device_mac;
    public String create_time;
    public String pass_method;
    public int pass_result_code;
    public long inner_app_user_id;
    public int pass_id;
    public String pass_mode;
    public String app_version;
    public String device_model;
    public String auto_switch;
    public String platform;
    public String platform_version;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public String getAppUserID() {
        return app_user_id;
    }

    public void setAppUserID(String app_user_id) {
        this.app_user_id = app_user_id;
    }

    public String getRoomID() {
        return room_id;
    }

    public void setRoomID(String room_id) {
        this.room_id = room_id;
    }

    public String getServerID() {
        return server_id;
    }

    public void setServerID(String server_id) {
        this.server_id = server_id;
    }

    public String getDeviceMac() {
        return device_mac;
    }

    public void setDeviceMac(String device_mac) {
        this.device_mac = device_mac;
    }

    public String getCreateTime() {
        return create_time;
    }

    public void setCreateTime(String create_time) {
        this.create_time = create_time;
    }

    public String getPassMethod() {
        return pass_method;
    }

    public void setPassMethod(String pass_method) {
        this.pass_method = pass_method;
    }

    public int getPass_result_code() {
        return pass_result_code;
    }

    public void setPass_result_code(int pass_result_code) {
        this.pass_result_code = pass_result_code;
    }

    public long getInner_app_user_id() {
        return inner_app_user_id;
    }

    public void setInner_app_user_id(long inner_app_user_id) {
        this.inner_app_user_id = inner_app_user_id;
    }

    public int getPass_id() {
        return pass_id;
    }

    public void setPass_id(int pass_id) {
        this.pass_id = pass_id;
    }

    public String getPass_mode() {
        return pass_mode;
    }

    public void setPass_mode(String pass_mode) {
        this.pass_mode = pass_mode;
    }

    public String getApp_version() {
        return app_version;
    }

    public void setApp_version(String app_version) {
        this.app_version = app_version;
    }

    public String getDevice_model() {
        return device_model;
    }

    public void setDevice_model(String device_model) {
        this.device_model = device_model;
    }

    public String getAuto_switch() {
        return auto_switch;
    }

    public void setAuto_switch(String auto_switch) {
        this.auto_switch = auto_switch;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getPlatform_version() {
        return platform_version;
    }

    public void setPlatform_version(String platform_version) {
        this.platform_version = platform_version;
    }

    /**
     * 同一设备上同一条记录：mac、记录序号、时间和通行方式都相同
     */
    @Override
    public boolean equals(Object o) {
        // instanceof returns false for null and also accepts subclasses.
        if (!(o instanceof UserPassLogV4)) {
            return false;
        }
        UserPassLogV4 other = (UserPassLogV4) o;
        // Objects.equals treats two nulls as equal: two records with the same mac, index and
        // method and both lacking create_time are equal.
        return Objects.equals(device_mac, other.device_mac) && Objects.equals(index, other.index)
                && Objects.equals(create_time, other.create_time) && Objects.equals(pass_method, other.pass_method);
    }

    @Override
    public int hashCode() {
        // Uses the same four fields as equals, so equal records always hash alike; changing one of
        // them after the record is put into a HashSet or used as a HashMap key leaves it in the
        // wrong bucket.
        return Objects.hash(device_mac, index, create_time, pass_method);
    }
}
