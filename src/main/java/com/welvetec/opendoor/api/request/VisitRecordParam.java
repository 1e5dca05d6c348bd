/*
 * Request payload for a visit. Unlike VisitRecord, it names the user with a string app_user_id and
 * the room with room_id, and it has no data_source field.
 */
package com.welvetec.opendoor.api.request;

import com.google.gson.annotations.SerializedName;

public class VisitRecordParam {
    @SerializedName("app_user_id")
    public String appUserId;
    @SerializedName("room_id")
    public String roomId;
    @SerializedName("valid_num")
    public int validNum;
    @SerializedName("start_time")
    public long startTime;
    @SerializedName("end_time")
    public long endTime;
    @SerializedName("reason")
    public String visitReason;

    /**
     * Stores all six values as given, with no range check on validNum or the times.
     */
    public VisitRecordParam(String appUserId, String roomId, int validNum, long startTime, long endTime, String visitReason) {
        this.appUserId = appUserId;
        this.roomId = roomId;
        this.validNum = validNum;
        this.startTime = startTime;
        this.endTime = endTime;
        this.visitReason = visitReason;
    }
}
