/*
 * Defines the housekeeper-info endpoint by appending its path to APP_URL_PATH_PREFIX, which it
 * inherits from ApiCommonConstant.
 */
package com.taldabex.component.callhousekeeper.constant;

import com.taldabex.component.basemodule.http.ApiCommonConstant;

public class HousekeeperApiConstant extends ApiCommonConstant {
    public static final String GET_HOUSEKEEPER_INFO = APP_URL_PATH_PREFIX + "/callhk/getHouseKeeperInfo";
}
