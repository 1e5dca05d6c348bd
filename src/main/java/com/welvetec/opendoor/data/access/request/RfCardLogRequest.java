/*
 * Request body sending DeviceCardList entries, each a MAC with its black and white card lists, as
 * the JSON array operate_list.
 */
package com.welvetec.opendoor.data.access.request;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import com.welvetec.opendoor.data.access.model.DeviceCardList;

public class RfCardLogRequest {
    @SerializedName("operate_list")
    public List<DeviceCardList> rfCardLogs;
    public RfCardLogRequest(List<DeviceCardList> rfCardLogs){
        this.rfCardLogs = rfCardLogs;
    }
}
