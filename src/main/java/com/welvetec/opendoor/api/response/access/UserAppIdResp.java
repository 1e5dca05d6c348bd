/*
 * Reply that reads a numeric app_user_id beside the inherited status.
 */
package com.welvetec.opendoor.api.response.access;

import com.google.gson.annotations.SerializedName;
import com.welvetec.opendoor.api.response.BaseResponse;

/**
 * 标识用户响应
 */
public class UserAppIdResp extends BaseResponse {
    @SerializedName("app_user_id")
    public long app_user_id;

    public long getApp_user_id() {
        return app_user_id;
    }

    public void setApp_user_id(long app_user_id) {
        this.app_user_id = app_user_id;
    }

    /**
     * BaseResponse does not override toString, so super.toString() adds Object's class name and
     * hash code, not the result field.
     */
    @Override
    public String toString() {
        return "UserAppIdResp{" +
                "app_user_id=" + app_user_id +
                "} " + super.toString();
    }
}
