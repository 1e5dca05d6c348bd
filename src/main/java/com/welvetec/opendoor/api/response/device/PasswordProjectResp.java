/*
 * Extends VisitUrlResp, so one reply gives a visit_url, a password and a project_type, plus the
 * status from BaseResponse.
 */
package com.welvetec.opendoor.api.response.device;

import com.google.gson.annotations.SerializedName;

public class PasswordProjectResp extends VisitUrlResp {
    @SerializedName("password")
    public String password;// 密码

    /**
     * Because this is a boxed Integer, it stays null when project_type is absent.
     */
    @SerializedName("project_type")
    public Integer projectType;// 项目类型

    public String getPassword() {
        return password;
    }

    public Integer getProjectType() {
        return projectType;
    }
}
