/*
 * Wraps one string user id that Gson writes under the key outerAppUserId.
 */
package com.welvetec.opendoor.api.request;

import com.google.gson.annotations.SerializedName;

public class OuterAppUserIdParam {
    @SerializedName("outerAppUserId") public String outerAppUserId;

    public OuterAppUserIdParam(String outerAppUserId) {
        this.outerAppUserId = outerAppUserId;
    }
}
