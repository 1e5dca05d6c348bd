/*
 * Endpoint paths for the visitor pass features. Each one appends a path to the APP_URL_PATH_PREFIX
 * inherited from ApiCommonConstant.
 */
package com.taldabex.component.visitor.global;

import com.taldabex.component.basemodule.http.ApiCommonConstant;

/**
 * Extending ApiCommonConstant is what lets APP_URL_PATH_PREFIX be used without qualification. The
 * presenters read these paths for their EasyHttp calls, some with GET and some with POST, so the
 * method used for each path is set in the presenter.
 */
public class VisitorApiConstant extends ApiCommonConstant {
    /**
     * 首页信息
     */
    public static String VISITOR_INDEX = APP_URL_PATH_PREFIX + "/guestVisit/openGuestPass";
    /**
     * 申请访客通行码
     */
    public static String VISITOR_APPLY = APP_URL_PATH_PREFIX +"/guestVisit/applyGuestPass";
    /**
     * 通行码历史列表
     */
    public static String VISITOR_HISTORY = APP_URL_PATH_PREFIX +"/guestVisit/getGuestPassList";
    /**
     * 房屋列表
     */
    public static String VISITOR_ROOM_LIST = APP_URL_PATH_PREFIX +"/roomRelation/getMemberRoomList";
    /**
     * 获取来访目的
     */
    public static String VISITOR_PURPOST_BY_PROJECT = APP_URL_PATH_PREFIX +"/guestVisit/getVisitPurposeListByProjectID";
    /**
     * 通行码详情
     */
    public static String VISITOR_DETAIL_BY_ID = APP_URL_PATH_PREFIX +"/guestVisit/getGuestPassDetailById";

    /**
     * 删除通行码
     */
    public static String VISITOR_DELETE_BY_ID = APP_URL_PATH_PREFIX +"/guestVisit/delGuestPassById";
}
