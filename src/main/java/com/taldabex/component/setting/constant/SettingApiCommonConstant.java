/*
 * Holds the endpoint paths for the settings screens; each one joins the inherited
 * APP_URL_PATH_PREFIX with a relative path, so changing that prefix moves all four endpoints
 * together.
 */
package com.taldabex.component.setting.constant;

import com.taldabex.component.basemodule.http.ApiCommonConstant;

public class SettingApiCommonConstant extends ApiCommonConstant{
    /**
     * 修改用户信息
     */
    public static final String URL_UPDATE_USER_INFO=APP_URL_PATH_PREFIX+"/user/update_user_info";
    /**
     * 修改手机号
     */
    public static final String URL_UPDATE_USER_PHONE =APP_URL_PATH_PREFIX+"/user/update_phone";
    /**
     * 获取登录验证码
     */
    public static final String URL_GET_PHONE_VCODE =APP_URL_PATH_PREFIX+"/login/send_verify_code";
    /**
     * 退出登录
     */
    public static final String URL_LOGOUT =APP_URL_PATH_PREFIX+"/login/login_out";
}
