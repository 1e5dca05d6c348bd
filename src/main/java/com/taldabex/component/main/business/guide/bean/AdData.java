/*
 * Plain bean: imgUrl and urlLink are independent strings with matching getter and setter pairs.
 * Both stay null until set, so callers check them before loading or opening.
 */
package com.taldabex.component.main.business.guide.bean;

import com.taldabex.component.basemodule.bean.BaseBean;

/**
 * 广告页数据：图片地址与点击后打开的网页
 */
public class AdData extends BaseBean {
    public String imgUrl;
    public String urlLink;

    public String getImgUrl() {
        return imgUrl;
    }

    public String getUrlLink() {
        return urlLink;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setUrlLink(String urlLink) {
        this.urlLink = urlLink;
    }
}
