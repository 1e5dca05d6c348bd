/*
 * Endpoint paths of the message module, each made by appending a path to APP_URL_PATH_PREFIX from
 * ApiCommonConstant and used by the presenters with EasyHttp. The strings are built once, when the
 * class is initialized.
 */
package com.taldabex.component.msg.constants;

import com.taldabex.component.basemodule.http.ApiCommonConstant;

public class MsgApiCommonConstant extends ApiCommonConstant {

    /**
     * 消息列表
     */
    public static String GET_MSG_LIST = APP_URL_PATH_PREFIX + "/message/list";
    /**
     * 阅读消息
     */
    public static String SET_MSG_READ = APP_URL_PATH_PREFIX + "/message/read";
    /**
     * 全部阅读消息
     */
    public static String SET_MSG_READY_ALL = APP_URL_PATH_PREFIX + "/message/readAll";
    /**
     * 消息详情
     */
    public static String SET_MSG_DETAIL = APP_URL_PATH_PREFIX + "/message/detail";
    /**
     * 消息设置接收或不接收
     */
    public static String SET_MSG_ACCEPT_PUSH = APP_URL_PATH_PREFIX + "/message/userSetting";


}
