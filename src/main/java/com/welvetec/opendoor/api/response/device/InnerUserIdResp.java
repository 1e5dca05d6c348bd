/*
 * Reply holding a string id and a boxed innerUserId, read from the keys id and innerUserId.
 */
package com.welvetec.opendoor.api.response.device;

import com.google.gson.annotations.SerializedName;
import com.welvetec.opendoor.api.response.BaseResponse;

public class InnerUserIdResp extends BaseResponse {

    @SerializedName("id")
    public String id;
    /**
     * Because this is a boxed Long, it stays null when the key is absent instead of becoming 0.
     */
    @SerializedName("innerUserId")
    public Long innerUserId;

    public String getId() {
        return id;
    }

    public Long getInnerUserId() {
        return innerUserId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInnerUserId(Long innerUserId) {
        this.innerUserId = innerUserId;
    }

    /**
     * The printed label is GetInnerUserIdResq, not the class name. The super part shows Object's
     * class name and hash code.
     */
    @Override
    public String toString() {
        return "GetInnerUserIdResq{" +
                "id='" + id + '\'' +
                ", innerUserId=" + innerUserId +
                "} " + super.toString();
    }
}
