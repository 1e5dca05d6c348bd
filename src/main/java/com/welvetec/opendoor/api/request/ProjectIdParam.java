/*
 * Wraps one project id string that Gson writes under the key projectId.
 */
package com.welvetec.opendoor.api.request;

import com.google.gson.annotations.SerializedName;

public class ProjectIdParam {
    @SerializedName("projectId")
    public String projectId;

    public ProjectIdParam(String projectId) {
        this.projectId = projectId;
    }
}
