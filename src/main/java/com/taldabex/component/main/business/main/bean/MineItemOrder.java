/*
 * One entry in the mine page's order area: a link, a remote image URL, a title and a local
 * drawable id, stored with plain getters and setters and no logic.
 */
package com.taldabex.component.main.business.main.bean;

import com.taldabex.component.basemodule.bean.BaseBean;

public class MineItemOrder extends BaseBean {

    public String urlLink;
    public String imgUrl;
    public String title;
    /**
     * localDrawable is an int kept beside imgUrl, and nothing here chooses between the two.
     */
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
