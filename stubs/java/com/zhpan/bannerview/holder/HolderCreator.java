/* Stand-in for BannerViewPager 2.x (not served): makes the holder that binds the pages. */
package com.zhpan.bannerview.holder;

public interface HolderCreator<VH extends ViewHolder> {

    VH createViewHolder();
}
