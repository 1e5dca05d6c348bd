/*
 * Request body wrapping a single outer user id under the JSON key outer_app_user_id.
 */
package com.welvetec.opendoor.data.access.request;

import com.google.gson.annotations.SerializedName;

public class OuterUserRequest {
    @SerializedName("outer_app_user_id")
    public String outerAppUserId;
    public OuterUserRequest(String outer_user_id){
        this.outerAppUserId = outer_user_id;
    }
}
