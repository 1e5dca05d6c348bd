/*
 * A home section whose only data is a BannerBean list; the getter returns the stored list itself,
 * which may be null.
 */
package com.taldabex.component.main.business.main.bean;

import java.util.List;

/**
 * banner模块
 */
public class HomeItemBanner extends HomeBaseBean {

    public List<BannerBean> banners;

    public List<BannerBean> getBanners() {
        return banners;
    }

    public void setBanners(List<BannerBean> banners) {
        this.banners = banners;
    }
}
