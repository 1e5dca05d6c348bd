/*
 * Gson-mapped location of one room, from province and city down to project, group, building, unit
 * and floor.
 */
package com.welvetec.opendoor.data.access.model;

import com.google.gson.annotations.SerializedName;

public class RoomLocation {
    @SerializedName("province")
    public String province;
    @SerializedName("city")
    public String city;
    @SerializedName("outer_project_id")
    public String outer_project_id;
    @SerializedName("outer_group_id")
    public String outer_group_id;
    @SerializedName("outer_build_id")
    public String outer_build_id;
    /**
     * project, group, build and unit are the names GateInfo's rule tree compares; the outer ids
     * play no part there.
     */
    @SerializedName("project")
    public String project;
    @SerializedName("group")
    public String group;
    @SerializedName("build")
    public String build;
    @SerializedName("unit")
    public String unit;
    @SerializedName("floor")
    public int floor;
    @SerializedName("project_group_build_unit_id")
    public long project_group_build_unit_id;
    @SerializedName("password_num")
    public int password_num;
}
