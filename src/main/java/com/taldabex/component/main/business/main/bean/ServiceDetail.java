/*
 * One service entry: displayName is the label and img the icon source. All three strings stay null
 * until set, and url must be treated as a skip model, not loaded as a page address.
 */
package com.taldabex.component.main.business.main.bean;

import com.taldabex.component.basemodule.bean.BaseBean;

/**
 * 服务菜单项，url 为跳转模型（SkipBean 的 JSON）
 */
public class ServiceDetail extends BaseBean {
    public String displayName;
    public String img;
    public String url;

    public String getDisplayName() {
        return displayName;
    }

    public String getImg() {
        return img;
    }

    public String getUrl() {
        return url;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
