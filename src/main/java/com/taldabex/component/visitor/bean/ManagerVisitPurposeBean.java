/*
 * Plain data holder for one visit purpose with a name, a type and a count of valid times, exposed
 * through public fields and matching getters and setters.
 */
package com.taldabex.component.visitor.bean;

import com.taldabex.component.basemodule.bean.BaseBean;

public class ManagerVisitPurposeBean extends BaseBean {
    public String purposeName;
    public String purposeType;
    /**
     * A boxed Integer, so it can be null when no value is present, unlike the int counts in the
     * other visitor beans.
     */
    public Integer validTimes;

    public String getPurposeName() {
        return purposeName;
    }

    public String getPurposeType() {
        return purposeType;
    }

    public Integer getValidTimes() {
        return validTimes;
    }

    public void setPurposeName(String purposeName) {
        this.purposeName = purposeName;
    }

    public void setPurposeType(String purposeType) {
        this.purposeType = purposeType;
    }

    public void setValidTimes(Integer validTimes) {
        this.validTimes = validTimes;
    }
}
