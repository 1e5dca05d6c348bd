/*
 * Request body that Gson writes as an object holding one array, record_list, of TimeCostRecord
 * entries.
 */
package com.welvetec.opendoor.api.request;

import com.google.gson.annotations.SerializedName;

import opendoor.stats.model.TimeCostRecord;

import java.util.List;

public class RecordListParam {
    @SerializedName("record_list") public List<TimeCostRecord> records;

    public RecordListParam(List<TimeCostRecord> records) {
        this.records = records;
    }
}
