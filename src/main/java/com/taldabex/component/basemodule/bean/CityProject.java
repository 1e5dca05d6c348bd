/*
 * Describes a selected city and project by ids and names, plus a separate brick project id and
 * name. BaseSpManager stores it as JSON through GsonUtils and reads it back in getCityProject.
 */
package com.taldabex.component.basemodule.bean;

public class CityProject {
    public String cityId;
    public String cityName;
    public String projectId;//项目
    public String projectName;
    /**
     * Survives BaseSpManager.setCityProject(projectId, projectName) only while projectId is
     * unchanged. A different projectId starts a fresh object, which leaves this field,
     * brickProjectName, cityId and cityName null.
     */
    public String brickProjectId;
    public String brickProjectName;

    public String getBrickProjectId() {
        return brickProjectId;
    }

    public String getBrickProjectName() {
        return brickProjectName;
    }

    public String getCityId() {
        return cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public String getProjectId() {
        return projectId;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setBrickProjectId(String brickProjectId) {
        this.brickProjectId = brickProjectId;
    }

    public void setBrickProjectName(String brickProjectName) {
        this.brickProjectName = brickProjectName;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }
}
