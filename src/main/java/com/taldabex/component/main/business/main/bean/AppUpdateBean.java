/*
 * Carries one app-update record as public fields with plain getters and setters and no logic of
 * its own; every value is stored and returned unchanged.
 */
package com.taldabex.component.main.business.main.bean;

import com.taldabex.component.basemodule.bean.BaseBean;

public class AppUpdateBean extends BaseBean {


    public String tenantId;
    /**
     * type, system and showFlag are bare ints with no named constants in this class, so their
     * meanings live with the code that reads them. Unset ones read as 0.
     */
    public int type;
    public int system;
    public int showFlag;
    /**
     * version is a String, so any comparison with an installed version has to happen outside this
     * class.
     */
    public String version;
    public String content;
    public String linkAddress; //下载路径
    public String popupName;
    /**
     * pushDate is a raw long with no unit or conversion applied here.
     */
    public long pushDate;


    public String getContent() {
        return content;
    }

    public String getLinkAddress() {
        return linkAddress;
    }

    public String getPopupName() {
        return popupName;
    }

    public long getPushDate() {
        return pushDate;
    }

    public int getShowFlag() {
        return showFlag;
    }

    public int getSystem() {
        return system;
    }

    public String getTenantId() {
        return tenantId;
    }

    public int getType() {
        return type;
    }

    public String getVersion() {
        return version;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setLinkAddress(String linkAddress) {
        this.linkAddress = linkAddress;
    }

    public void setPopupName(String popupName) {
        this.popupName = popupName;
    }

    public void setPushDate(long pushDate) {
        this.pushDate = pushDate;
    }

    public void setShowFlag(int showFlag) {
        this.showFlag = showFlag;
    }

    public void setSystem(int system) {
        this.system = system;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
