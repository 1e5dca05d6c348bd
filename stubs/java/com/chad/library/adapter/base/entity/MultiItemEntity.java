/* Stand-in for BaseRecyclerViewAdapterHelper 2.9.x (not served): an item of a BaseMultiItemQuickAdapter names its view type. */
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {

    int getItemType();
}
