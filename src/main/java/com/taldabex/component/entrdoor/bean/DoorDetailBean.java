/*
 * Holds one door entry: the underlying QDoorBean, a name and a click count, with plain accessors.
 * DoorComparator orders these beans by clickCount.
 */
package com.taldabex.component.entrdoor.bean;

import com.taldabex.component.basemodule.bean.BaseBean;
import com.taldabex.component.basemodule.door.bean.QDoorBean;

/**
 * @Describe: 门细节
 */
public class DoorDetailBean extends BaseBean {
    public QDoorBean qDoor;
    public String name;
    /**
     * Higher counts sort earlier under DoorComparator.
     */
    public int clickCount;

    public int getClickCount() {
        return clickCount;
    }

    public String getName() {
        return name;
    }

    public QDoorBean getqDoor() {
        return qDoor;
    }

    public void setClickCount(int clickCount) {
        this.clickCount = clickCount;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setqDoor(QDoorBean qDoor) {
        this.qDoor = qDoor;
    }
}
