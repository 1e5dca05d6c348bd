/*
 * Data for one selectable validity option: the label, num, the value string and a checked flag.
 * All are public fields with plain getters and setters that do no checking.
 */
package com.taldabex.component.owner_certification.bean;

import com.taldabex.component.basemodule.bean.BaseBean;

/**
 * 租客证有效期选项：显示文字、月数、取值（如 3m）及是否选中
 */
public class ValidityBean extends BaseBean {

    public String desc;
    public int num;
    public String value;
    public boolean checked;

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
