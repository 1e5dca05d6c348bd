/*
 * Holds a title and a list of WebActivityListBean entries, building on BaseBean.
 */
package com.taldabex.component.jsbridge.bean;

import com.taldabex.component.basemodule.bean.BaseBean;

import java.util.List;

public class WebActivityBean extends BaseBean {
    /**
     * Stays null until set. Each entry carries one activity's title, time, URL and publish time.
     */
    public List<WebActivityListBean> activityH5InfoDtos;
    public String title;

    public List<WebActivityListBean> getActivityH5InfoDtos() {
        return activityH5InfoDtos;
    }

    public String getTitle() {
        return title;
    }

    public void setActivityH5InfoDtos(List<WebActivityListBean> activityH5InfoDtos) {
        this.activityH5InfoDtos = activityH5InfoDtos;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
