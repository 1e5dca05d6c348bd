/*
 * Reply with one boxed integer, project, which stays null if its key is missing, beside the
 * inherited status.
 */
package com.welvetec.opendoor.api.response.device;

import com.google.gson.annotations.SerializedName;
import com.welvetec.opendoor.api.response.BaseResponse;

public class ProjectResp extends BaseResponse {
    @SerializedName("project")
    public Integer project;

    public Integer getProject() {
        return project;
    }

    public void setProject(Integer project) {
        this.project = project;
    }
}
