/*
 * Request body that sends a batch of PassRecord entries as the JSON array user_pass_list; the
 * constructor stores the given list itself.
 */
package com.welvetec.opendoor.data.access.request;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import com.welvetec.opendoor.data.access.model.PassRecord;

public class PassLogRequest {
    @SerializedName("user_pass_list")
    public List<PassRecord> passLogs;

    public PassLogRequest(List<PassRecord> passLogs) {
        this.passLogs = passLogs;
    }
}
