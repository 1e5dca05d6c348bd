/*
 * Holds the title, intro and detail link that MainPresenter.getNoticePopup passes to
 * MainView.onUrgencyNoticeSuccess. All three are plain strings with getters and setters, and they
 * stay null until set.
 */
package com.taldabex.component.main.business.main.bean;

import com.taldabex.component.basemodule.bean.BaseBean;

/**
 * 首页紧急通知弹窗
 */
public class AppPopupNoticeBean extends BaseBean {
    public String title;
    public String intro;
    public String detailUrl;

    public String getDetailUrl() {
        return detailUrl;
    }

    public String getIntro() {
        return intro;
    }

    public String getTitle() {
        return title;
    }

    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
