/*
 * A points mall section with an image and a jump link. status is a primitive int, so an unset
 * value reads 0, which is not the value that shows the section.
 */
package com.taldabex.component.main.business.main.bean;

/**
 * 积分商城模块，status 为 1 时展示
 */
public class HomeItemIntegralShop extends HomeBaseBean {

    public String imgUrl;
    public String jumpUrl;
    public int status;

    public String getImgUrl() {
        return imgUrl;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public int getStatus() {
        return status;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
