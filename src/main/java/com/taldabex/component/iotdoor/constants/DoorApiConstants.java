package com.taldabex.component.iotdoor.constants;

import com.taldabex.component.basemodule.http.ApiCommonConstant;

/**
 * 描述：智能门禁的接口类
 */
public class DoorApiConstants extends ApiCommonConstant {

    /**
     * 开门日志上传
     */
    public static String OPEN_DOOR_LOG = ApiCommonConstant.APP_URL_PATH_PREFIX + "/gate/openLog";

    /**
     * 获取开门方式列表
     */
    public static String OPEN_DOOR_TYPE_LIST = ApiCommonConstant.APP_URL_PATH_PREFIX + "/gate/passModes";

    /**
     * 获取默认的开门方式
     */
    public static String OPEN_DOOR_DEFAULT_TYPE = ApiCommonConstant.APP_URL_PATH_PREFIX + "/gate/defaultMode";

    /**
     * 深圳开门 获取 项目IotProjectId
     */
    public static String SZ_BRICK_PROJECT_ID = ApiCommonConstant.APP_URL_PATH_PREFIX + "/project/iotInfo";
}
