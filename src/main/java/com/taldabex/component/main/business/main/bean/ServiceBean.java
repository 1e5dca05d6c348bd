/*
 * Top-level holder for a list of ServiceSection groups, each with its own title and ServiceDetail
 * menus. The list is stored as given.
 */
package com.taldabex.component.main.business.main.bean;

import com.taldabex.component.basemodule.bean.BaseBean;

import java.util.List;

public class ServiceBean extends BaseBean {

    public List<ServiceSection> menuGroups;

    public List<ServiceSection> getMenuGroups() {
        return menuGroups;
    }

    public void setMenuGroups(List<ServiceSection> menuGroups) {
        this.menuGroups = menuGroups;
    }
}
