/*
 * Plain holder of the appInfo values: public String fields with setters but no getters or logic,
 * each left null until set.
 */
package com.taldabex.component.basemodule.web.param;

/**
 * 传给H5的公共信息 appInfo（序列化成JSON后Base64编码）
 */
public class WebAppInfo {

    public String projectId;
    public String projectName;
    public String tenantId;
    public String version;
    public String token;
    public String accountId;
    /**
     * A single string, so a room list must be joined by the caller before setRoomIds.
     */
    public String roomIds;

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setRoomIds(String roomIds) {
        this.roomIds = roomIds;
    }
}
