/*
 * Service-menu module for the home list. HomeBean shows it only when menus holds at least one
 * entry.
 */
package com.taldabex.component.main.business.main.bean;

import java.util.List;

public class HomeItemService extends HomeBaseBean {

    /**
     * showMore is only a stored flag; no logic here reads it.
     */
    public boolean showMore;
    public List<ServiceDetail> menus;

    public List<ServiceDetail> getMenus() {
        return menus;
    }

    public boolean isShowMore() {
        return showMore;
    }

    public void setMenus(List<ServiceDetail> menus) {
        this.menus = menus;
    }

    public void setShowMore(boolean showMore) {
        this.showMore = showMore;
    }
}
