/*
 * Holds one entry for MineOtherBean's list: a title, an image URL string, a link string and an int
 * local drawable value. Fields are public and also reachable through plain getters and setters,
 * none of which check or convert their value.
 */
package com.taldabex.component.main.business.main.bean;

import com.taldabex.component.basemodule.bean.BaseBean;

public class MineItemOther extends BaseBean {
    public String title;
    public String imgUrl;
    public String urlLink;
    public int localDrawable;

    public String getImgUrl() {
        return imgUrl;
    }

    public int getLocalDrawable() {
        return localDrawable;
    }

    public String getTitle() {
        return title;
    }

    public String getUrlLink() {
        return urlLink;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setLocalDrawable(int localDrawable) {
        this.localDrawable = localDrawable;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrlLink(String urlLink) {
        this.urlLink = urlLink;
    }
}
