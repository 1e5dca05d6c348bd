/*
 * Groups page path names by module in nested static classes, so callers write names such as
 * RoutePathConstants.DoorModule.DOOR_PAGE. Every value is a lowercase snake_case string.
 */
package com.taldabex.component.basemodule.constants;

/**
 * 路由常量类
 *
 */
public class RoutePathConstants {

    //门禁模块
    public static class DoorModule {
        public static final String DOOR_LIST_PAGE = "door_list_page";
        public static final String DOOR_PAGE = "door_page";
        public static final String NORMAL_DOOR_TYPE_PAGE = "normal_door_type_page";
    }

    //发帖模块
    public static class PostModule {
        public static final String PUBLISH_POST = "publish_post";
    }


    //家庭成员模块
    public static class OwnerCertificationModule {
        /**
         * This is a page path string. It is not the role number 2 in
         * BusinessConstants.MemberRole.FAMILY_MEMBER, even though the names match.
         */
        public static final String FAMILY_MEMBER = "family_member";
        public static final String ADD_MEMBER = "add_member";
        public static final String SELECTBINDING_ROOM = "select_bindingroom";
        public static final String MINE_HOUSE_INFO = "mine_house_info";
    }

    //项目服务首页
    public static class CityModule {
        public static final String PROJECT_PAGE = "project_page";
    }


    //访客模块
    public static class VisitorModule {
        public static final String VISITOR_PAGE = "visitor_page";
    }


    //消息模块
    public static class MsgModule {
        public static final String MSG_DETAIL_PAGE = "msg_detail_page";
        public static final String MSG_CENTER_PAGE = "msg_center_page";
    }

    //web模块
    public static class WebModule {
        public static final String WEB_PAGE = "web_page";
    }



    //扫一扫模块
    public static class ScanModule {
        public static final String SCAN_PAGE = "scan_page";
    }

    /**
     * Like the other groups, this one holds only a string, here myhouse_keeper.
     */
    public static class HouseKeeperModule{
        public static final String MYHOUSE_KEEPER = "myhouse_keeper";
    }


}
