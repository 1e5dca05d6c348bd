/*
 * Holds one room location of a user: the location names from province down to unit and floor, with
 * outer ids next to project, group and build. Values are set once through the constructor and read
 * through getters; there are no setters, though the fields themselves are public.
 */
package com.welvetec.sqldatabase;

/**
 * 用户的一个房间及其位置（表 userroomlocationinfo）
 */
public class PasswordEntity {
    public String appUserId;
    public String province;
    public String city;
    public String project;
    public String outerProjectId;
    public String group;
    public String outerGroupId;
    public String build;
    public String outerBuildId;
    public String unit;
    public int floor;
    public long projectGroupBuildUnitId;
    public int passwordNum;

    /**
     * The first ten parameters are all Strings, so arguments passed in the wrong order still
     * compile; callers must keep this order exactly.
     */
    public PasswordEntity(String appUserId, String province, String city, String project, String outerProjectId,
                          String group, String outerGroupId, String build, String outerBuildId, String unit,
                          int floor, long projectGroupBuildUnitId, int passwordNum) {
        this.appUserId = appUserId;
        this.province = province;
        this.city = city;
        this.project = project;
        this.outerProjectId = outerProjectId;
        this.group = group;
        this.outerGroupId = outerGroupId;
        this.build = build;
        this.outerBuildId = outerBuildId;
        this.unit = unit;
        this.floor = floor;
        this.projectGroupBuildUnitId = projectGroupBuildUnitId;
        this.passwordNum = passwordNum;
    }

    /**
     * Getters return the fields directly without copying.
     */
    public String getAppUserId() {
        return appUserId;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getProject() {
        return project;
    }

    public String getOuterProjectId() {
        return outerProjectId;
    }

    public String getGroup() {
        return group;
    }

    public String getOuterGroupId() {
        return outerGroupId;
    }

    public String getBuild() {
        return build;
    }

    public String getOuterBuildId() {
        return outerBuildId;
    }

    public String getUnit() {
        return unit;
    }

    public int getFloor() {
        return floor;
    }

    public long getProjectGroupBuildUnitId() {
        return projectGroupBuildUnitId;
    }

    public int getPasswordNum() {
        return passwordNum;
    }
}
