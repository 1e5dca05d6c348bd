/*
 * Reply with a list of DeviceDetail entries read from brake_machine_list, beside the inherited
 * status. The list stays null if the key is missing, and the setter replaces the whole list.
 */
package com.welvetec.opendoor.api.response.device;

import com.google.gson.annotations.SerializedName;
import com.welvetec.opendoor.api.response.BaseResponse;
import com.welvetec.opendoor.data.access.model.DeviceDetail;

import java.util.List;

public class BrakeMachineListResp extends BaseResponse {
    @SerializedName("brake_machine_list") public List<DeviceDetail> brake_machine_list;

    public List<DeviceDetail> getBrake_machine_list() {
        return brake_machine_list;
    }

    public void setBrake_machine_list(List<DeviceDetail> brake_machine_list) {
        this.brake_machine_list = brake_machine_list;
    }
}
