/*
 * Request payload for a visit entry. The Java field names differ from the JSON keys, so the
 * SerializedName values set the wire format, for example base_room_id for roomId and reason for
 * visitReason.
 */
package com.welvetec.opendoor.api.request;

import com.google.gson.annotations.SerializedName;

public class VisitRecord {

    @SerializedName("base_room_id")
    public String roomId;

    @SerializedName("inner_app_user_id")
    public long appUserID;

    @SerializedName("valid_num")
    public int validNum;

    @SerializedName("start_time")
    public long startTime;

    @SerializedName("end_time")
    public long endTime;

    @SerializedName("reason")
    public String visitReason;

    @SerializedName("data_source")
    public String dataSource;

    /**
     * Arguments follow the field order. startTime and endTime are stored as given.
     */
    public VisitRecord(String roomId, long appUserID, int validNum, long startTime, long endTime, String visitReason, String dataSource) {
        this.roomId = roomId;
        this.appUserID = appUserID;
        this.validNum = validNum;
        this.startTime = startTime;
        this.endTime = endTime;
        this.visitReason = visitReason;
        this.dataSource = dataSource;
    }
}
