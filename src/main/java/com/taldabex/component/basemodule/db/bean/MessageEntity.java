/*
 * Holds one conversation-list entry as a plain mutable bean: times, title, preview text, icon,
 * status ints, unread count and target fields. Some fields have two accessor pairs over the same
 * storage. isValid()/getIsValid() and setValid/setIsValid are interchangeable, as are
 * isTop()/getIsTop() and setTop/setIsTop. isCheck is set only through setCheck, since no
 * constructor takes it and toString leaves it out.
 */
package com.taldabex.component.basemodule.db.bean;

public class MessageEntity {

    public Long primaryId; // id

    public Long conversationTime; // 更新时间

    public String conversationTitle;

    public String conversationContent;

    public String iconUrl;

    public int notificationStatus; // 免打扰状态

    /**
     * An int, not a boolean, even though the isTop() accessor reads like a predicate; whatever
     * value is stored is returned unchanged.
     */
    public int isTop; // 是否置顶

    public String skipModel;

    public int unReadMessageCount;

    public int latestMessageId;

    public int conversationType;

    public String targetId;

    public int customAssistantType;

    /**
     * Defaults to true, so the no-arg constructor yields a valid entry; the full constructor
     * overrides it with its last argument.
     */
    public boolean isValid = true;

    /**
     * Not taken by either constructor, so it stays false until setCheck is called.
     */
    public boolean isCheck; //用于标记,消息删除

    /**
     * Takes every field in declaration order except isCheck, which keeps its default of false.
     */
    public MessageEntity(Long primaryId, Long conversationTime, String conversationTitle, String conversationContent, String iconUrl, int notificationStatus, int isTop, String skipModel, int unReadMessageCount, int latestMessageId, int conversationType, String targetId, int customAssistantType, boolean isValid) {
        this.primaryId = primaryId;
        this.conversationTime = conversationTime;
        this.conversationTitle = conversationTitle;
        this.conversationContent = conversationContent;
        this.iconUrl = iconUrl;
        this.notificationStatus = notificationStatus;
        this.isTop = isTop;
        this.skipModel = skipModel;
        this.unReadMessageCount = unReadMessageCount;
        this.latestMessageId = latestMessageId;
        this.conversationType = conversationType;
        this.targetId = targetId;
        this.customAssistantType = customAssistantType;
        this.isValid = isValid;
    }

    public MessageEntity() {
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public boolean isValid() {
        return isValid;
    }

    public void setValid(boolean valid) {
        isValid = valid;
    }

    /**
     * Reads the same field as isValid(); either accessor pair can be used, and a write through one
     * is seen by the other.
     */
    public boolean getIsValid() {
        return this.isValid;
    }

    public void setIsValid(boolean isValid) {
        this.isValid = isValid;
    }

    public Long getPrimaryId() {
        return this.primaryId;
    }

    public void setPrimaryId(Long primaryId) {
        this.primaryId = primaryId;
    }

    public Long getConversationTime() {
        return this.conversationTime;
    }

    public void setConversationTime(Long conversationTime) {
        this.conversationTime = conversationTime;
    }

    public String getConversationTitle() {
        return this.conversationTitle;
    }

    public void setConversationTitle(String conversationTitle) {
        this.conversationTitle = conversationTitle;
    }

    public String getConversationContent() {
        return this.conversationContent;
    }

    public void setConversationContent(String conversationContent) {
        this.conversationContent = conversationContent;
    }

    public String getIconUrl() {
        return this.iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public int getNotificationStatus() {
        return this.notificationStatus;
    }

    public void setNotificationStatus(int notificationStatus) {
        this.notificationStatus = notificationStatus;
    }

    public int getIsTop() {
        return this.isTop;
    }

    public void setIsTop(int isTop) {
        this.isTop = isTop;
    }

    public String getSkipModel() {
        return this.skipModel;
    }

    public void setSkipModel(String skipModel) {
        this.skipModel = skipModel;
    }

    public int getUnReadMessageCount() {
        return this.unReadMessageCount;
    }

    public void setUnReadMessageCount(int unReadMessageCount) {
        this.unReadMessageCount = unReadMessageCount;
    }

    public int getLatestMessageId() {
        return this.latestMessageId;
    }

    public void setLatestMessageId(int latestMessageId) {
        this.latestMessageId = latestMessageId;
    }

    public int getConversationType() {
        return this.conversationType;
    }

    public void setConversationType(int conversationType) {
        this.conversationType = conversationType;
    }

    public String getTargetId() {
        return this.targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public int getCustomAssistantType() {
        return this.customAssistantType;
    }

    public void setCustomAssistantType(int customAssistantType) {
        this.customAssistantType = customAssistantType;
    }

    /**
     * Joins thirteen fields with commas in declaration order, omitting isValid and isCheck; null
     * objects print as "null", so a fresh instance gives
     * "null,null,null,null,null,0,0,null,0,0,0,null,0".
     */
    @Override
    public String toString() {
        return primaryId + "," + conversationTime + "," + conversationTitle + "," + conversationContent + "," + iconUrl + "," + notificationStatus + "," + isTop + "," + skipModel + "," + unReadMessageCount + "," + latestMessageId + "," + conversationType + "," + targetId + "," + customAssistantType;
    }

    /**
     * Same field as getIsTop; it returns the int, so callers must compare it themselves rather
     * than use it as a condition.
     */
    public int isTop() {
        return this.isTop;
    }

    /**
     * Writes the same field as setIsTop.
     */
    public void setTop(int top) {
        this.isTop = top;
    }
}
