/*
 * Describes one open-door attempt for upload: who tried (name, mobile, member and account ids), in
 * which project, over which pass mode, with what result code and message, how long it took and the
 * network type. OpenDoorPresenter fills it from the current user and the attempt's outcome, puts
 * it first in a list and posts that list as JSON, caching the list base64-encoded when the upload
 * fails.
 */
package com.taldabex.component.entrdoor.bean;

import com.taldabex.component.basemodule.bean.BaseBean;

public class OpenDoorLogBean extends BaseBean {
    public static final long serialVersionUID = -7276224386518964918L;

    /**
     * Holds the channel label derived from DoorParam type "1", "2" or "3", or an empty string for
     * any other type or a null param.
     */
    public String passMode;

    public String name;

    public String mobile;

    public String memberId;

    public String accountId;

    public String projectId;

    public String projectName;

    /**
     * "0" after a successful opening; otherwise the failing callback's error code as text.
     */
    public String code;

    public String message;

    /**
     * Elapsed milliseconds from the start of the attempt to its callback, as a decimal string.
     */
    public String callTime;

    /**
     * String form of the value from NetworkUtils.getNetworkType() at logging time.
     */
    public String netWork;

    public String gateLocation;

    public String getAccountId() {
        return accountId;
    }

    public String getCallTime() {
        return callTime;
    }

    public String getCode() {
        return code;
    }

    public String getGateLocation() {
        return gateLocation;
    }

    public String getMemberId() {
        return memberId;
    }

    public String getMessage() {
        return message;
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }

    public String getNetWork() {
        return netWork;
    }

    public String getPassMode() {
        return passMode;
    }

    public String getProjectId() {
        return projectId;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setCallTime(String callTime) {
        this.callTime = callTime;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setGateLocation(String gateLocation) {
        this.gateLocation = gateLocation;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNetWork(String netWork) {
        this.netWork = netWork;
    }

    public void setPassMode(String passMode) {
        this.passMode = passMode;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }
}
