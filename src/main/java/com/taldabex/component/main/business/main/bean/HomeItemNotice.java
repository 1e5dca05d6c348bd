/*
 * Notice module for the home list, holding notice entries and notice type view configs. HomeBean
 * shows it whenever notices is non-null, even when that list is empty.
 */
package com.taldabex.component.main.business.main.bean;

import java.util.List;

public class HomeItemNotice extends HomeBaseBean {

    /**
     * noticeTypeViewConfigs plays no part in HomeBean's availability check.
     */
    public List<NoticeType> noticeTypeViewConfigs;
    public List<NoticeDetail> notices;

    public List<NoticeType> getNoticeTypeViewConfigs() {
        return noticeTypeViewConfigs;
    }

    public List<NoticeDetail> getNotices() {
        return notices;
    }

    public void setNoticeTypeViewConfigs(List<NoticeType> noticeTypeViewConfigs) {
        this.noticeTypeViewConfigs = noticeTypeViewConfigs;
    }

    public void setNotices(List<NoticeDetail> notices) {
        this.notices = notices;
    }
}
