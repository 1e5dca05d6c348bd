/*
 * Request body whose only JSON key, outer_app_user_id, holds the id passed to the constructor.
 */
package com.welvetec.opendoor.data.access.request;

import com.google.gson.annotations.SerializedName;

public class OuterUserLookupRequest {
    @SerializedName("outer_app_user_id")
    public String outerAppUserId;

    public OuterUserLookupRequest(String outerAppUserId) {
        this.outerAppUserId = outerAppUserId;
    }
}
