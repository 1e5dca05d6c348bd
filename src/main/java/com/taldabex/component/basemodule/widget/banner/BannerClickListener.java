/*
 * Callback that receives the position of a tapped carousel image, as forwarded by
 * ImgPagerLineView.
 */
package com.taldabex.component.basemodule.widget.banner;

/**
 * 轮播图点击监听事件
 */
public interface BannerClickListener {
	void  bannerClick(int position);
}
