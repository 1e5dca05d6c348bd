/*
 * One group of projects from the project endpoints, holding a title, a tag, a showTitle flag and
 * the group's projects. When ProjectPresenter flattens the groups, it copies the title onto the
 * group's first project and, for the all-projects request, the tag onto each project.
 */
package com.taldabex.component.city.bean;

import com.taldabex.component.basemodule.bean.BaseBean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class BrickProjectBeanList extends BaseBean implements MultiItemEntity {
    public String groupTitle;
    public String tag;
    public boolean showTitle;
    public List<BrickProjectBean> projects;

    public String getGroupTitle() {
        return groupTitle;
    }

    public List<BrickProjectBean> getProjects() {
        return projects;
    }

    public String getTag() {
        return tag;
    }

    public boolean isShowTitle() {
        return showTitle;
    }

    public void setGroupTitle(String groupTitle) {
        this.groupTitle = groupTitle;
    }

    public void setProjects(List<BrickProjectBean> projects) {
        this.projects = projects;
    }

    public void setShowTitle(boolean showTitle) {
        this.showTitle = showTitle;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    /**
     * Fixed at 0, so every group reports the same view type to a multi-type adapter.
     */
    @Override
    public int getItemType() {
        return 0;
    }

}
