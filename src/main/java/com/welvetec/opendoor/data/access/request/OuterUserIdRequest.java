/*
 * Request body carrying one outer app user id, sent as outer_app_user_id in JSON.
 */
package com.welvetec.opendoor.data.access.request;

import com.google.gson.annotations.SerializedName;

public class OuterUserIdRequest {
    @SerializedName("outer_app_user_id")
    public String outerAppUserId;

    public OuterUserIdRequest(String outerAppUserId) {
        this.outerAppUserId = outerAppUserId;
    }
}
