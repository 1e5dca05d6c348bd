/*
 * Carries one project row of a grouped list as public string fields. projectId and projectName
 * have only getters, while distance, tag and title also have setters, so a list builder can change
 * grouping and display text after the row is created.
 */
package com.taldabex.component.city.bean;

import com.taldabex.component.basemodule.bean.BaseBean;

/**
 * One project (community) of a project list. title marks the first project of a group (the group's header),
 * tag is the group's tag ("located" for the located project, "hideDistance"), distance is the text shown beside it.
 */
public class BrickProjectBean extends BaseBean {
    public String projectId;
    public String projectName;
    /**
     * Kept as ready-made display text, not a number, so it is shown as is and cannot be compared
     * numerically.
     */
    public String distance;
    public String tag;
    public String title;

    public String getProjectId() {
        return projectId;
    }

    public String getProjectName() {
        return projectName;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
