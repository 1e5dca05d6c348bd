/*
 * Gson-mapped visitor pass for a room: user and room ids, a valid_num count, start and end times
 * and the visit reason.
 */
package com.welvetec.opendoor.data.access.request;

import com.google.gson.annotations.SerializedName;

public class VisitorPass {
    @SerializedName("valid_num")
    public int validNum;
    @SerializedName("app_user_id")
    public String appUserId;
    @SerializedName("room_id")
    public String roomId;
    @SerializedName("start_time")
    public long startTime;
    @SerializedName("end_time")
    public long endTime;
    @SerializedName("reason")
    public String visitReason;

    /**
     * Parameter order differs from field order: validNum comes third, after the room id, so check
     * positions when calling.
     */
    public VisitorPass(String appUserId, String roomId, int validNum, long startTime, long endTime, String visitReason) {
        this.appUserId = appUserId;
        this.roomId = roomId;
        this.validNum = validNum;
        this.startTime = startTime;
        this.endTime = endTime;
        this.visitReason = visitReason;
    }
}
