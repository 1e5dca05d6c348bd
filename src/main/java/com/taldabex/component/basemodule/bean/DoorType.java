/*
 * Only checked has a setter, so a screen changes its tick state without touching id, name or the
 * server-side selected flag.
 */
package com.taldabex.component.basemodule.bean;

/**
 * 开门方式（/gate/passModes 的一项）：selected 为服务端保存的常用方式，checked 为页面上的勾选状态
 */
public class DoorType extends BaseBean {

    public String id;
    public String name;
    public boolean selected;
    public boolean checked;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
