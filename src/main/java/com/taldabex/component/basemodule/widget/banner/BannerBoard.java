/*
 * Serializable holder for one carousel advert: its id, name, image address and skipModel, all kept
 * as plain strings with no checks.
 */
package com.taldabex.component.basemodule.widget.banner;

import java.io.Serializable;

/**
 * 轮播图广告
 */
public class BannerBoard implements Serializable {

	/**
	 * Public fields that callers may set directly, bypassing the setters; each is null until
	 * assigned.
	 */
	public String bannerId;
	public String bannerName;
	public String bannerImg;
	public String skipModel;// 跳转地址

	public String getBannerId() {
		return bannerId;
	}
	public String getBannerImg() {
		return bannerImg;
	}
	public String getBannerName() {
		return bannerName;
	}
	public String getSkipModel() {
		return skipModel;
	}
	public void setBannerId(String bannerId) {
		this.bannerId = bannerId;
	}
	public void setBannerImg(String bannerImg) {
		this.bannerImg = bannerImg;
	}
	public void setBannerName(String bannerName) {
		this.bannerName = bannerName;
	}
	public void setSkipModel(String skipModel) {
		this.skipModel = skipModel;
	}
}
