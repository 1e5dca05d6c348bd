/*
 * Holds one door entry, pairing a position with a QDoorTypeBean and a QDeviceBean.
 * IDoorListCallBack delivers lists of these entries. The values are supplied only through the
 * constructor, although the fields are public and can still be reassigned directly.
 */
package com.taldabex.component.basemodule.door.bean;

import java.io.Serializable;

public class QDoorBean implements Serializable {

    public String position;
    public QDoorTypeBean doorType;
    public QDeviceBean device;

    public QDoorBean(String position, QDoorTypeBean doorType, QDeviceBean device) {
        this.position = position;
        this.doorType = doorType;
        this.device = device;
    }

    public String getPosition() {
        return position;

    }

    public QDoorTypeBean getDoorType() {
        return doorType;
    }

    public QDeviceBean getDevice() {
        return device;
    }

}
