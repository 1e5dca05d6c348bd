/*
 * Plain holder that ties a door's position text and QDoorType to the QDevice used to open it.
 */
package com.welvetec.opendoor.bean;

/**
 * 可开的门：位置、门的类型和它的设备
 */
public class QDoor {
    public String position;
    public QDoorType doorType;
    public QDevice device;

    public QDoor(String position, QDoorType doorType, QDevice device) {
        this.position = position;
        this.doorType = doorType;
        this.device = device;
    }

    public QDoorType getDoorType() {
        return doorType;
    }

    public QDevice getDevice() {
        return device;
    }
}
