/*
 * Keys under which FileCacheManager stores the user rooms, room ids, door types, default room and
 * home data.
 */
package com.taldabex.component.main.global.cache;

public class CacheConstants {
    public static final String USER_ROOMS = "user_rooms";
    public static final String MINE_DEFAULT_ROOM = "mine_default_room";
    public static final String PROJECT_DOOR_TYPE = "project_door_type";
    public static final String USER_ROOMS_IDS="user_rooms_ids";
    public static final String HOME_DATA="home_data";

}
