/*
 * Holds door endpoint paths built by appending a route to APP_URL_PATH_PREFIX from
 * ApiCommonConstant; the fields are static but not final, so they can be reassigned at runtime.
 */
package com.taldabex.component.entrdoor.constants;

import com.taldabex.component.basemodule.http.ApiCommonConstant;

public class DoorApiConstants extends ApiCommonConstant {
    //小区关于智能闸机的接口部分

    public static String OPEN_DOOR_LOG = "" + APP_URL_PATH_PREFIX;

    public static String OPEN_DOOR_TYPE_LIST = APP_URL_PATH_PREFIX + "/gate/passModes";

    public static String OPEN_DOOR_DEFAULT_TYPE = APP_URL_PATH_PREFIX + "/gate/defaultMode";

    public static String SZ_BRICK_PROJECT_ID = APP_URL_PATH_PREFIX + "/project/iotInfo";

}
