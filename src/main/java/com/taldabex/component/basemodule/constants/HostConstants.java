/*
 * Lists the host strings that name each feature module for routing, with one constant per module.
 * All of them are compile-time constants, so they can serve as switch case labels.
 */
package com.taldabex.component.basemodule.constants;

/**
 * host 路由常量
 *
 */
public class HostConstants {

    //模块路由
    public static final String HOST_MAIN = "main";
    public static final String HOST_SHARE = "share";    //分享
    public static final String HOST_MSG = "msg";        //消息
    public static final String HOST_LOGIN = "login";
    /**
     * This is the only mixed-case value here. A case-sensitive comparison needs exactly
     * OwnerCertification.
     */
    public static final String HOST_OWNER_CERTIFICATION = "OwnerCertification"; //业主认证



    public static final String HOST_DOOR = "door";      //门禁
    public static final String HOST_INVITATIONJOIN = "invitationjoin";

    public static final String HOST_WEB = "web";
    public static final String HOST_SETTING = "setting";

    public static final String HOST_CITY = "city";      //项目
    public static final String HOST_VISITOR = "visitor";    //访客
    public static final String HOST_POST = "post";      //发帖

    public static final String HOST_CALL_HOUSEKEEPER = "callhousekeeper";
    public static final String HOST_SCAN = "scan"; //扫一扫模块


}
