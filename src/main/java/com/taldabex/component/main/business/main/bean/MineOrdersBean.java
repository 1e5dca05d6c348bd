/*
 * Section holding a link string and a list of MineItemOrder entries. As a MineBaseBean, it can be
 * one of the entries MineRecycBean.getList returns.
 */
package com.taldabex.component.main.business.main.bean;

import java.util.List;

public class MineOrdersBean extends MineBaseBean {
    public String urlLink;
    public List<MineItemOrder> list;

    public List<MineItemOrder> getList() {
        return list;
    }

    public String getUrlLink() {
        return urlLink;
    }

    public void setList(List<MineItemOrder> list) {
        this.list = list;
    }

    public void setUrlLink(String urlLink) {
        this.urlLink = urlLink;
    }
}
