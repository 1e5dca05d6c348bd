package com.taldabex.component.basemodule.constants;

/**
 * 拦截器配置
 *
 */
public class InterceptorConfig {

    /**
     * 检查登录
     */
    public static final String USER_LOGIN = "user.login";

    /**
     * 检查房屋认证
     */
    public static final String HOUSE_AUTH = "house.auth";

    /**
     * 检查发起访客请求的电话
     */
    public static final String CALL_PROPERTY = "call.property";

    /**
     * 请求相机权限
     */
    public static final String CAMERA_PERMISSION = "camera.permission";

    /**
     * 检查门禁定位权限
     */
    public static final String DOOR_LOCATION_PERMISSION = "door.location.permission";
}
