/*
 * Wraps a single IoT project id string, exposed through a plain getter and setter.
 */
package com.taldabex.component.entrdoor.bean;

import com.taldabex.component.basemodule.bean.BaseBean;

/**
 * 深圳智能闸机 projectId
 */
public class SZBrickProject extends BaseBean {

    public String iotProjectId;

    public String getIotProjectId() {
        return iotProjectId;
    }

    public void setIotProjectId(String iotProjectId) {
        this.iotProjectId = iotProjectId;
    }
}
