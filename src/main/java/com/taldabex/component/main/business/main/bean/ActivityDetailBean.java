/*
 * Holds one activity entry as plain public fields with matching getters and setters.
 * HomeItemActivityBean keeps a list of these, and HomeBean shows an activity module only when that
 * list is non-empty. No method here checks or converts values: each getter returns the field as
 * stored and each setter overwrites it.
 */
package com.taldabex.component.main.business.main.bean;

import com.taldabex.component.basemodule.bean.BaseBean;

public class ActivityDetailBean extends BaseBean {

    public long id;
    public String title;
    public String address;
    /**
     * beginTime and endTime are raw long values. Nothing here checks that beginTime comes before
     * endTime or fixes their unit.
     */
    public long beginTime;
    public long endTime;
    public String imgUrl;
    public int activityStatus; //活动状态
    public int activityType;
    public int partakeStatus;//我的参与状态
    public boolean integralFlag;//是否有积分
    /**
     * personNumber defaults to 0 when never set, like the other int fields, so a 0 cannot be told
     * apart from a missing value.
     */
    public int personNumber;
    /**
     * skipUrl is kept as given, with no format or emptiness check.
     */
    public String skipUrl;


    public int getActivityStatus() {
        return activityStatus;
    }

    public int getActivityType(){return activityType;}

    public String getAddress() {
        return address;
    }

    public long getBeginTime() {
        return beginTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public long getId() {
        return id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getPartakeStatus() {
        return partakeStatus;
    }

    public int getPersonNumber() {
        return personNumber;
    }

    public String getSkipUrl() {
        return skipUrl;
    }

    public String getTitle() {
        return title;
    }

    public boolean isIntegralFlag() {
        return integralFlag;
    }

    public void setActivityStatus(int activityStatus) {
        this.activityStatus = activityStatus;
    }

    public void setActivityType(int activityType) {this.activityType = activityType;}

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBeginTime(long beginTime) {
        this.beginTime = beginTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setIntegralFlag(boolean integralFlag) {
        this.integralFlag = integralFlag;
    }

    public void setPartakeStatus(int partakeStatus) {
        this.partakeStatus = partakeStatus;
    }

    public void setPersonNumber(int personNumber) {
        this.personNumber = personNumber;
    }

    public void setSkipUrl(String skipUrl) {
        this.skipUrl = skipUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
