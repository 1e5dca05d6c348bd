/*
 * Request body that wraps a list of TimeCostRecord entries under the JSON key record_list.
 */
package com.welvetec.opendoor.data.access.request;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import opendoor.stats.model.TimeCostRecord;

public class RecordListRequest {
    @SerializedName("record_list")
    public List<TimeCostRecord> records;

    public RecordListRequest(List<TimeCostRecord> records) {
        this.records = records;
    }
}
