/*
 * Wraps one numeric user id so Gson writes it under the key inner_app_user_id.
 */
package com.welvetec.opendoor.api.request;

import com.google.gson.annotations.SerializedName;

public class InnerUserIdParam {

    @SerializedName("inner_app_user_id")
    public long innerUserId;

    public InnerUserIdParam(long innerUserId) {
        this.innerUserId = innerUserId;
    }
}
