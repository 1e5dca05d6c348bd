/*
 * One selectable validity-period option: an int key, its display text, and a mutable isChecked
 * flag. The constructor leaves the flag false, so a list can mark the chosen item afterwards.
 */
package com.taldabex.component.visitor.bean;

import com.taldabex.component.basemodule.bean.BaseBean;

/**
 * 有效期选项：key 为提交给服务端的 validPeriod，value 为展示文案
 */
public class ManagerVisitReleaseTimeBean extends BaseBean {
    public int key;
    public String value;
    public boolean isChecked;

    public ManagerVisitReleaseTimeBean(int key, String value) {
        this.key = key;
        this.value = value;
    }

    public int getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }
}
