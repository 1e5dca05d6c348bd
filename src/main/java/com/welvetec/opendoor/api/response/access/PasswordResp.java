/*
 * Reply with a visitor id and a password, read by Gson from visitor_id and password. There are
 * getters but no setters, so the values come from deserialization or from writing the fields
 * directly.
 */
package com.welvetec.opendoor.api.response.access;

import com.google.gson.annotations.SerializedName;
import com.welvetec.opendoor.api.response.BaseResponse;

/**
 * 密码相关请求
 */
public class PasswordResp extends BaseResponse {
    @SerializedName("visitor_id")
    public String visitorId;// 访客ID

    @SerializedName("password")
    public String password;// 密码

    public String getPassword() {
        return password;
    }

    public String getVisitorId() {
        return visitorId;
    }
}
