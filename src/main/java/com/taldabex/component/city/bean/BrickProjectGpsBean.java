/*
 * Response wrapper for the project endpoints, carrying the ordered project groups that
 * ProjectPresenter flattens into one project list.
 */
package com.taldabex.component.city.bean;

import com.taldabex.component.basemodule.bean.BaseBean;

import java.util.List;

public class BrickProjectGpsBean extends BaseBean {
    public List<BrickProjectBeanList>  projectGroups;

    public List<BrickProjectBeanList> getProjectGroups() {
        return projectGroups;
    }

    public void setProjectGroups(List<BrickProjectBeanList> projectGroups) {
        this.projectGroups = projectGroups;
    }
}
