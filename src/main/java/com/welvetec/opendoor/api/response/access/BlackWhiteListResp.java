/*
 * Reply carrying two CardTimestamp lists, black_list and white_list, besides the status from
 * BaseResponse. If a key is missing from the JSON, its list stays null, so check it before
 * iterating.
 */
package com.welvetec.opendoor.api.response.access;

import com.google.gson.annotations.SerializedName;
import com.welvetec.opendoor.api.response.BaseResponse;
import com.welvetec.opendoor.data.access.model.CardTimestamp;

import java.util.List;

public class BlackWhiteListResp extends BaseResponse {

    @SerializedName("black_list")
    public List<CardTimestamp> black_list;
    @SerializedName("white_list")
    public List<CardTimestamp> white_list;

    public List<CardTimestamp> getBlack_list() {
        return black_list;
    }

    public List<CardTimestamp> getWhite_list() {
        return white_list;
    }

    public void setBlack_list(List<CardTimestamp> black_list) {
        this.black_list = black_list;
    }

    public void setWhite_list(List<CardTimestamp> white_list) {
        this.white_list = white_list;
    }
}
