/*
 * Describes one notice type by a name, a numeric type and a colour string. noticeType is a boxed
 * Integer, so it may be null. Unboxing a null into an int, for example when passing it to
 * NoticeDetail.setNoticeType, throws NullPointerException.
 */
package com.taldabex.component.main.business.main.bean;

import com.taldabex.component.basemodule.bean.BaseBean;

public class NoticeType extends BaseBean {
    public String noticeName;
    public Integer noticeType;
    public String noticeColor;
    public String getNoticeName() {
        return noticeName;
    }

    public void setNoticeName(String noticeName) {
        this.noticeName = noticeName;
    }

    public Integer getNoticeType() {
        return noticeType;
    }

    public void setNoticeType(Integer noticeType) {
        this.noticeType = noticeType;
    }

    public String getNoticeColor() {
        return noticeColor;
    }

    public void setNoticeColor(String noticeColor) {
        this.noticeColor = noticeColor;
    }
}
