/*
 * One group of ServiceDetail menus with a title and a flag for whether that title is shown. It is
 * exposed to multi-type list adapters through MultiItemEntity.
 */
package com.taldabex.component.main.business.main.bean;

import com.taldabex.component.basemodule.bean.BaseBean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class ServiceSection extends BaseBean implements MultiItemEntity {
    public String groupTitle;
    public List<ServiceDetail> menus;
    public boolean isShowTitle;
    public String getGroupTitle() {
        return groupTitle;
    }

    public void setGroupTitle(String groupTitle) {
        this.groupTitle = groupTitle;
    }

    public List<ServiceDetail> getMenus() {
        return menus;
    }

    public void setMenus(List<ServiceDetail> menus) {
        this.menus = menus;
    }

    public boolean isShowTitle() {
        return isShowTitle;
    }

    /**
     * The setter is named setShowTitle but writes the field isShowTitle, which isShowTitle() reads
     * back.
     */
    public void setShowTitle(boolean showTitle) {
        isShowTitle = showTitle;
    }

    /**
     * Returns 0 for every instance, so every section reports the same item type to the adapter
     * whatever its isShowTitle flag or menus.
     */
    @Override
    public int getItemType() {
        return 0;
    }
}
