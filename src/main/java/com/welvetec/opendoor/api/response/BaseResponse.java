/*
 * Base class for server replies, holding the status string they share.
 */
package com.welvetec.opendoor.api.response;

import com.google.gson.annotations.SerializedName;

public class BaseResponse {

    /**
     * Gson fills this field from either result or flag.
     */
    @SerializedName(value = "result", alternate = {"flag"})
    public String result;

    public String getResult() {
        return result;
    }

    /**
     * A null result counts as success, as do "1001" and "Y". A body with neither key leaves the
     * field null.
     */
    public boolean isSuccess() {
        return result == null || "1001".equals(result) || "Y".equals(result);
    }
}
