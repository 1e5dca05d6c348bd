/*
 * Holds the server paths that the login module posts to. Each path is built by appending a fixed
 * suffix to the APP_URL_PATH_PREFIX inherited from ApiCommonConstant, so changing that prefix
 * moves every login endpoint together.
 */
package com.taldabex.component.login.constant;

import com.taldabex.component.basemodule.http.ApiCommonConstant;

/**
 * Subclassing makes the inherited constants reachable through this class name alongside the login
 * paths declared below.
 */
public class LoginApiCommonConstant extends ApiCommonConstant{
    /**
     * 获取验证码
     */
    public static final String URL_GET_PHONE_VCODE = ApiCommonConstant.APP_URL_PATH_PREFIX + "/login/send_verify_code";

    /**
     * 登录-使用手机号verify_code登录
     */
    public static final String URL_LOGIN_WITH_PHONE_VCODE = ApiCommonConstant.APP_URL_PATH_PREFIX + "/login/";

    /**
     * 登录-使用微信登录
     */
    public static final String URL_LOGIN_WITH_XY = ApiCommonConstant.APP_URL_PATH_PREFIX + "/wechat/wechat_login";

    /**
     * 微信绑定手机号
     */
    public static final String URL_WX_BIND_PHONE = ApiCommonConstant.APP_URL_PATH_PREFIX + "/wechat/bind_phone";

    /**
     * 更新用户信息
     */
    public static final String URL_UPDATE_USER_INFO = ApiCommonConstant.APP_URL_PATH_PREFIX + "/user/update_user_info";

    /**
     * 退出登录
     */
    public static final String URL_LOGOUT = ApiCommonConstant.APP_URL_PATH_PREFIX + "/login/login_out";
}
