/*
 * Carries the default project. HomePresenter saves projectId and projectName to preferences and
 * then uses projectId for the home data request.
 */
package com.taldabex.component.main.business.guide.bean;

import com.taldabex.component.basemodule.bean.BaseBean;

/**
 * 默认小区
 */
public class ProjectBean extends BaseBean {
    public String projectId;
    public String projectName;

    public String getProjectId() {
        return projectId;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }
}
