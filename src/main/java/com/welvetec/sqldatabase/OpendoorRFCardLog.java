/*
 * Mutable record of one RF card event reported at a door, identified by its mac, mirroring a row
 * of the OpendoorRFCardLog table. The log manager builds these objects from query rows and turns
 * them back into column values for inserts and updates. Fields are public and are also reachable
 * through the getters and setters.
 */
package com.welvetec.sqldatabase;

/**
 * RF卡上报记录实体
 * 关联RF卡信息和APP用户还有门锁
 *
 */
public class OpendoorRFCardLog {

    /**
     * Row id; null until set from a query row. saveLogs passes it along with the other column
     * values.
     */
    public Long id;
    /**
     * app用户id
     */
    public String appUserId;

    public String mac;

    /**
     * 卡号
     */
    public Long cardNo;

    /**
     * 卡状态
     */
    public OpendoorRFCard.CardState cardState;

    /**
     * 卡状态时间戳
     */
    public Long cardTimestamp;//long

    /**
     * 是否上传过 默认0 1：已上传
     */
    public int isUpload;

    /**
     * Creation time; queryUnuploadedLogs orders its results by it, newest first.
     */
    public long createTime;

    public OpendoorRFCardLog() {

    }

    public Long getId() {
        return id;
    }

    public String getAppUserId() {
        return appUserId;
    }

    public String getMac() {
        return mac;
    }

    public Long getCardNo() {
        return cardNo;
    }

    public OpendoorRFCard.CardState getCardState() {
        return cardState;
    }

    public Long getCardTimestamp() {
        return cardTimestamp;
    }

    public int getIsUpload() {
        return isUpload;
    }

    public long getCreateTime() {
        return createTime;
    }

    /**
     * Uses column names rather than field names, following the table layout.
     */
    @Override
    public String toString() {
        return "OpendoorRFCardLog [id=" + id + ", app_user_id=" + appUserId + ", mac=" + mac + ", card_no=" + cardNo + ", card_state=" + cardState + ", card_timestamp=" + cardTimestamp + ", isUpload="
                + isUpload + ", create_time=" + createTime + "]";
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setCardTimestamp(Long cardTimestamp) {
        this.cardTimestamp = cardTimestamp;
    }

    public void setAppUserId(String appUserId) {
        this.appUserId = appUserId;
    }

    public void setCardNo(Long cardNo) {
        this.cardNo = cardNo;
    }

    public void setCardState(OpendoorRFCard.CardState cardState) {
        this.cardState = cardState;
    }

    public void setIsUpload(int isUpload) {
        this.isUpload = isUpload;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}
