/*
 * Describes one activity entry: its title, a time string, a URL and a publish time. Each is
 * exposed through a getter and a setter.
 */
package com.taldabex.component.jsbridge.bean;

import com.taldabex.component.basemodule.bean.BaseBean;

public class WebActivityListBean extends BaseBean  {
    public String activityTime;
    public String activityTitle;
    public String activityUrl;
    /**
     * Boxed Long, so a missing publish time is held as null rather than zero.
     */
    public Long publishTime;

    public String getActivityTime() {
        return activityTime;
    }

    public String getActivityTitle() {
        return activityTitle;
    }

    public String getActivityUrl() {
        return activityUrl;
    }

    public Long getPublishTime() {
        return publishTime;
    }

    public void setActivityTime(String activityTime) {
        this.activityTime = activityTime;
    }

    public void setActivityTitle(String activityTitle) {
        this.activityTitle = activityTitle;
    }

    public void setActivityUrl(String activityUrl) {
        this.activityUrl = activityUrl;
    }

    public void setPublishTime(Long publishTime) {
        this.publishTime = publishTime;
    }
}
