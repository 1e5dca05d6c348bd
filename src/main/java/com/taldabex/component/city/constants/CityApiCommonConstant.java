package com.taldabex.component.city.constants;

import com.taldabex.component.basemodule.http.ApiCommonConstant;

/**
* Class Name: CityApiCommonConstant 城市请求地址常量
* Class Description :城市请求地址常量
*/
public class CityApiCommonConstant extends ApiCommonConstant{


    /**
     * 获取所有城市
     */
    public static String CITY_ALL = APP_URL_PATH_PREFIX + "/city/all";

    /**
     * 根据城市id 获取城市下的所有的项目列表
     */
    public static String CITY_BY_PROJECT = APP_URL_PATH_PREFIX + "/project/byCity";

    /**
     * 获取所有项目 都是gps定位 然后调用接口返回的
     */
    public static String ALL_PROJECT = APP_URL_PATH_PREFIX + "/project/v2/all";




}
