/*
 * Carries one notice's detail as plain public fields with matching getters and setters, none of
 * which check or convert their value. noticeType here is a primitive int, so an unset value reads
 * as 0. By contrast, NoticeType.noticeType is an Integer and can be null.
 */
package com.taldabex.component.main.business.main.bean;

import com.taldabex.component.basemodule.bean.BaseBean;

/**
 * 通知详情
 */
public class NoticeDetail extends BaseBean {
    public int noticeType;
    public String billboardId;
    /**
     * createAt is kept as a String while createTime is an int. Nothing here derives one from the
     * other, so each has to be set on its own.
     */
    public String createAt;
    /**
     * Primitive counter that reads 0 until set.
     */
    public int readCount;
    public int createTime;
    public String desc;
    public int userDef;
    public String name;
    public String skipModel;
    /**
     * howFootImage, share and userDef are plain ints that default to 0 when never assigned.
     */
    public int howFootImage;
    public int share;
    public String content;
    public int getNoticeType() {
        return noticeType;
    }

    public void setNoticeType(int noticeType) {
        this.noticeType = noticeType;
    }

    public String getBillboardId() {
        return billboardId;
    }

    public void setBillboardId(String billboardId) {
        this.billboardId = billboardId;
    }

    public String getCreateAt() {
        return createAt;
    }

    public void setCreateAt(String createAt) {
        this.createAt = createAt;
    }

    public int getReadCount() {
        return readCount;
    }

    public void setReadCount(int readCount) {
        this.readCount = readCount;
    }

    public int getCreateTime() {
        return createTime;
    }

    public void setCreateTime(int createTime) {
        this.createTime = createTime;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getUserDef() {
        return userDef;
    }

    public void setUserDef(int userDef) {
        this.userDef = userDef;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSkipModel() {
        return skipModel;
    }

    public void setSkipModel(String skipModel) {
        this.skipModel = skipModel;
    }

    public int getHowFootImage() {
        return howFootImage;
    }

    public void setHowFootImage(int howFootImage) {
        this.howFootImage = howFootImage;
    }

    public int getShare() {
        return share;
    }

    public void setShare(int share) {
        this.share = share;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
