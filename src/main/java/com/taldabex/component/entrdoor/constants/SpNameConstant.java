/*
 * Names of the two preference stores used for door-log and door-list caching.
 */
package com.taldabex.component.entrdoor.constants;

public class SpNameConstant {


    /** 智能门缓存SP */
    public static final String SP_NAME_DOOR = "SpDoor";

    /** 智能门列表缓存 **/
    public static final String SP_NORMAL_DOOR_LIST = "normal_door_list";

}
