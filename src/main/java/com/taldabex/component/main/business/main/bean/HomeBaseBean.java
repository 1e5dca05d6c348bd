/*
 * Base for every home-page module. itemType is returned through the adapter library's
 * MultiItemEntity interface, which a multi-type adapter reads to choose a view type, and order
 * drives sorting through compareTo.
 */
package com.taldabex.component.main.business.main.bean;

import com.taldabex.component.basemodule.bean.BaseBean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class HomeBaseBean extends BaseBean implements MultiItemEntity, Comparable<HomeBaseBean> {

    public int itemType;
    public String code;
    public String name;
    public int order;


    public String getCode() {
        return code;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public String getName() {
        return name;
    }

    public int getOrder() {
        return order;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    /**
     * Sorts ascending by order: a bean with order 3 compared with one with order 5 gives -1, so it
     * goes first. HomeBean relies on this through Collections.sort.
     */
    @Override
    public int compareTo(HomeBaseBean homeBaseBean) {
        return order > homeBaseBean.getOrder() ? 1 : -1;
    }

}
