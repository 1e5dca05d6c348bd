/*
 * Names the keys that modules use to pass values to each other. The keys fall into groups for room
 * and project data, message data, web page data and door data, and each value is a camelCase
 * string.
 */
package com.taldabex.component.basemodule.constants;

/**
 * 模块交互参数类
 *
 */
public class ParamAcConstans {

    public static final String DEFAULT_ROOM = "defaultRoom";
    public static final String CITY_ID = "cityId";
    public static final String CITY_NAME = "cityName";
    public static final String CITY_TYPE = "cityType";
    public static final String PROJECT_NAME = "projectName";
    public static final String PROJECT_ID = "projectId";
    public static final String BUILDING_NAME = "buildingName";
    public static final String ROOM_ID = "roomId";
    /**
     * ROOM_ID, ROOM_RELATED_ID and CHOICE_ROOM_ID are separate keys. A value put under one of them
     * cannot be read back under another.
     */
    public static final String ROOM_RELATED_ID = "roomRelatedId";
    public static final String MEMBER_ROLE = "memberRole";
    public static final String OWNER_ROOM_NUMBER = "ownerRoomNumber";
    public static final String CHOICE_ROOM_ID = "choiceRoomId";

    //消息相关
    public static final String MSG_ID = "msgId";
    public static final String PUBLISH_TYPE = "publishType";

    //web页
    public static final String WEB_TITLE = "webTitle";
    public static final String WEB_URL = "webUrl";
    public static final String WEB_TYPE = "webType";

    //门禁实体 传入门禁列表，门禁信息
    public static final String DOOR_BEAN = "doorBean";

    public static final String DOOR_TYPE = "doorType";


}
