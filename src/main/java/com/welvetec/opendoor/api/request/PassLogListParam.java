/*
 * Request body holding a list of PassRegistration entries that Gson writes under the key
 * user_pass_list. The constructor stores the caller's list itself, not a copy.
 */
package com.welvetec.opendoor.api.request;

import com.google.gson.annotations.SerializedName;
import com.welvetec.opendoor.data.access.model.PassRegistration;

import java.util.List;

public class PassLogListParam {
    @SerializedName("user_pass_list") public List<PassRegistration> passLogs;

    public PassLogListParam(List<PassRegistration> passLogs) {
        this.passLogs = passLogs;
    }
}
