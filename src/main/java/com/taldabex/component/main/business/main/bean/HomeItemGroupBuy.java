/*
 * A group-buy section with a name, image, target link skpUrl, start and end times as longs, and an
 * isStart flag. isStart is stored beside the times, not computed from them, so whoever fills the
 * bean must keep the two consistent.
 */
package com.taldabex.component.main.business.main.bean;

/**
 * 拼团模块
 */
public class HomeItemGroupBuy extends HomeBaseBean {

    public String activityName;
    public String imgUrl;
    public String skpUrl;
    public long startTime;
    public long endTime;
    public boolean isStart;

    public String getActivityName() {
        return activityName;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getSkpUrl() {
        return skpUrl;
    }

    public long getStartTime() {
        return startTime;
    }

    public boolean isStart() {
        return isStart;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setSkpUrl(String skpUrl) {
        this.skpUrl = skpUrl;
    }

    /**
     * Named setStart to match the isStart() getter, so the boolean property reads as "start".
     */
    public void setStart(boolean start) {
        isStart = start;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }
}
