/*
 * Implements MultiItemEntity by returning the stored itemType. An unset value reads 0, so each
 * instance must be given its type before it reaches the adapter.
 */
package com.taldabex.component.main.business.main.bean;

import com.taldabex.component.basemodule.bean.BaseBean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 我的页面各板块的基类，itemType 决定板块布局
 */
public class MineBaseBean extends BaseBean implements MultiItemEntity {

    public int itemType;

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
