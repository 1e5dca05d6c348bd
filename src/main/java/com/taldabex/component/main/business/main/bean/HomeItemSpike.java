/*
 * Spike module for the home list: a flat set of product, price, timing and group fields with plain
 * getters and setters. HomeBean shows it only when productName is non-empty and gives it view type
 * 5. All other fields are carried unchanged and are checked nowhere here.
 */
package com.taldabex.component.main.business.main.bean;

public class HomeItemSpike extends HomeBaseBean {

    /**
     * id and activityId are separate long fields, and this class never relates one to the other.
     */
    public long id;
    public String productCode;
    public String skuId;
    /**
     * showPrice and activityPrice are doubles, so amounts such as 0.1 are held only approximately,
     * and printing the raw value can show extra digits.
     */
    public double showPrice;
    public String projectId;
    public long activityId;
    /**
     * productName is the one field HomeBean reads: null or empty text hides the whole module.
     */
    public String productName;
    public String description;
    public String imgUrl;
    public String skpUrl;
    /**
     * lable and memo are free text stored as given.
     */
    public String lable;
    public String memo;
    /**
     * count, sale, minSuccessCount and minSuccessUnit are stored as given. Unset values read as 0,
     * and no range check applies.
     */
    public int count;
    public String groupMemo;
    public int sale;
    /**
     * startTime, endTime and times are raw longs, with no unit or ordering enforced.
     */
    public long startTime;
    public long endTime;
    /**
     * isStart is stored independently of startTime and endTime, so it is not recomputed when the
     * times change.
     */
    public boolean isStart;
    public int minSuccessCount;
    public int minSuccessUnit;
    public long times;
    public int activityType;
    public double activityPrice;

    public long getActivityId() {
        return activityId;
    }

    public double getActivityPrice() {
        return activityPrice;
    }

    public int getActivityType() {
        return activityType;
    }

    public int getCount() {
        return count;
    }

    public String getDescription() {
        return description;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getGroupMemo() {
        return groupMemo;
    }

    public long getId() {
        return id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getLable() {
        return lable;
    }

    public String getMemo() {
        return memo;
    }

    public int getMinSuccessCount() {
        return minSuccessCount;
    }

    public int getMinSuccessUnit() {
        return minSuccessUnit;
    }

    public String getProductCode() {
        return productCode;
    }

    public String getProductName() {
        return productName;
    }

    public String getProjectId() {
        return projectId;
    }

    public int getSale() {
        return sale;
    }

    public double getShowPrice() {
        return showPrice;
    }

    public String getSkpUrl() {
        return skpUrl;
    }

    public String getSkuId() {
        return skuId;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getTimes() {
        return times;
    }

    /**
     * The getter is named isIsStart because the field itself begins with "is". It pairs with
     * setIsStart.
     */
    public boolean isIsStart() {
        return isStart;
    }

    public void setActivityId(long activityId) {
        this.activityId = activityId;
    }

    public void setActivityPrice(double activityPrice) {
        this.activityPrice = activityPrice;
    }

    public void setActivityType(int activityType) {
        this.activityType = activityType;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setGroupMemo(String groupMemo) {
        this.groupMemo = groupMemo;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setIsStart(boolean isStart) {
        this.isStart = isStart;
    }

    public void setLable(String lable) {
        this.lable = lable;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public void setMinSuccessCount(int minSuccessCount) {
        this.minSuccessCount = minSuccessCount;
    }

    public void setMinSuccessUnit(int minSuccessUnit) {
        this.minSuccessUnit = minSuccessUnit;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public void setSale(int sale) {
        this.sale = sale;
    }

    public void setShowPrice(double showPrice) {
        this.showPrice = showPrice;
    }

    public void setSkpUrl(String skpUrl) {
        this.skpUrl = skpUrl;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setTimes(long times) {
        this.times = times;
    }
}
