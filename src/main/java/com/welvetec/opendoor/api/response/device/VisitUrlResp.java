/*
 * Reply that reads a visit_url string into url. PasswordProjectResp extends this class.
 */
package com.welvetec.opendoor.api.response.device;

import com.google.gson.annotations.SerializedName;
import com.welvetec.opendoor.api.response.BaseResponse;

public class VisitUrlResp extends BaseResponse {
    @SerializedName("visit_url")
    public String url;

    public String getUrl() {
        return url;
    }
}
