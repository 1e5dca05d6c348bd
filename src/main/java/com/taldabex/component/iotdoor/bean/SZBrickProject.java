/*
 * Response body holding the IoT project id returned by the project lookup;
 * QdDoorIml.getSZProjectId reads it and hands it to its callback.
 */
package com.taldabex.component.iotdoor.bean;

import com.taldabex.component.basemodule.bean.BaseBean;

/**
 * 深圳智能开门需要的projectId
 */
public class SZBrickProject extends BaseBean {

    public String iotProjectId; //深圳智能开门需要的projectId

    public String getIotProjectId() {
        return iotProjectId;
    }

    public void setIotProjectId(String iotProjectId) {
        this.iotProjectId = iotProjectId;
    }
}
