/*
 * Gson-mapped gate description whose position field holds a tree of rules, with project, group,
 * building and unit lists nested inside each other. isPositionContainsRoom walks that tree with
 * the gate's own level to decide whether a RoomLocation falls under the gate. Each rule compares
 * its name with the matching RoomLocation field, then returns true when the level equals its own
 * depth (2 project, 3 group, 4 building, 5 unit) or else searches its child list. Null or empty
 * child lists yield false.
 */
package com.welvetec.opendoor.data.access.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GateInfo {
    @SerializedName("mac")
    public String deviceMac;
    @SerializedName("gate_name")
    public String gate_name;
    @SerializedName("position")
    public PositionRule position;
    @SerializedName("position_str")
    public String position_str;
    @SerializedName("bluetooth_rssi")
    public String bluetooth_rssi;
    @SerializedName("wifi_rssi")
    public String wifi_rssi;
    @SerializedName("level")
    public int level;
    @SerializedName("province")
    public String province;
    @SerializedName("city")
    public String city;
    @SerializedName("project")
    public String project;
    @SerializedName("open_time")
    public String open_time;
    @SerializedName("version")
    public String version;
    @SerializedName("floor_num")
    public int floor_num;
    @SerializedName("outer_project_id")
    public String outer_project_id;
    /**
     * Root of the rule tree; level, province and city are read from JSON, but contains() looks
     * only at projectList.
     */
    public class PositionRule{
        @SerializedName("level")
        public int level;
        @SerializedName("province")
        public String province;
        @SerializedName("city")
        public String city;
        @SerializedName("project_list")
        public List<ProjectRule> projectList;

        /**
         * Returns true at the first project rule that matches, false when the list is null or
         * empty.
         */
        public boolean contains(int lvl, RoomLocation roomLocation){
            if (null != projectList && !projectList.isEmpty()){
                for (ProjectRule projectRule : projectList) {
                    if (projectRule.contains(lvl,roomLocation)){
                        return true;
                    }
                }
            }
            return false;
        }

        /**
         * Each Object overload casts the argument to RoomLocation, so passing any other type
         * throws ClassCastException.
         */
        public boolean contains(int lvl, Object roomLocation){
            return this.contains(lvl, (RoomLocation) roomLocation);
        }
    }

    public class ProjectRule{
        @SerializedName("project")
        public String project;
        @SerializedName("outer_project_id")
        public String outer_project_id;
        @SerializedName("group_list")
        public List<GroupRule> groupList;

        public boolean contains(int lvl, RoomLocation roomLocation){
            // The rule's project must be non-null here, while a null project in the room simply
            // fails the match.
            if (project.equals(roomLocation.project)){
                // At level 2 a project match alone is enough; any other level continues down into
                // the groups.
                if (lvl == 2){
                    return true;
                }else {
                    if ((null != groupList) && (!groupList.isEmpty())){
                        for (GroupRule groupRule : groupList) {
                            if (groupRule.contains(lvl,roomLocation)){
                                return true;
                            }
                        }
                    }
                }
            }
            return false;
        }

        public boolean contains(int lvl, Object roomLocation){
            return this.contains(lvl, (RoomLocation) roomLocation);
        }
    }

    public class GroupRule{
        @SerializedName("group")
        public String group;
        @SerializedName("outer_group_id")
        public String outer_group_id;
        @SerializedName("build_list")
        public List<BuildRule> buildList;

        public boolean contains(int lvl, RoomLocation roomLocation){
            if (group.equals(roomLocation.group)){
                // For example, a level 3 gate accepts a room whose project and group match,
                // whatever its building and unit.
                if (lvl == 3){
                    return true;
                }else {
                    if ((null != buildList) && (!buildList.isEmpty())){
                        for (BuildRule buildRule : buildList) {
                            if (buildRule.contains(lvl,roomLocation)){
                                return true;
                            }
                        }
                    }
                }
            }
            return false;
        }

        public boolean contains(int lvl, Object roomLocation){
            return this.contains(lvl, (RoomLocation) roomLocation);
        }
    }

    public class BuildRule{
        @SerializedName("build")
        public String build;
        @SerializedName("unit_dict_list")
        public List<UnitRule> unitList;
        @SerializedName("outer_build_id")
        public String outer_build_id;

        public boolean contains(int lvl, RoomLocation roomLocation){
            if (build.equals(roomLocation.build)){
                // Level 4 stops at a matching building; deeper levels go on to the units.
                if (lvl == 4){
                    return true;
                }else {
                    if ((null != unitList) && (!unitList.isEmpty())){
                        for (UnitRule unitRule : unitList) {
                            if (unitRule.contains(lvl,roomLocation)){
                                return true;
                            }
                        }
                    }
                }
            }
            return false;
        }

        public boolean contains(int lvl, Object roomLocation){
            return this.contains(lvl, (RoomLocation) roomLocation);
        }
    }

    public class UnitRule{
        @SerializedName("password_num")
        public int password_num;
        @SerializedName("unit")
        public String unit;
        @SerializedName("project_group_build_unit_id")
        public long unit_id;

        public boolean contains(int lvl, RoomLocation roomLocation){
            // Units match only at level 5, so a gate level outside 2 to 5 never returns true
            // anywhere in the tree.
            if (lvl == 5){
                if (unit.equals(roomLocation.unit)){
                    return true;
                }
            }
            return false;
        }

        public boolean contains(int lvl, Object roomLocation){
            return this.contains(lvl, (RoomLocation) roomLocation);
        }
    }

    /**
     * Passes the gate's top-level level field, not position.level; a gate without position rules
     * contains no room.
     */
    public boolean isPositionContainsRoom(RoomLocation roomLocation){
        return (null != position) && position.contains(level,roomLocation);
    }
}
