/*
 * Holds mutable static settings, mostly pairs of a key-name string and a value field. The value
 * fields start as empty strings, DEBUG starts true and ENV_VALUE starts as dev. None of them is
 * final, so other code can reassign them at runtime.
 */
package com.taldabex.component.basemodule.constants;

import com.taldabex.component.basemodule.bean.AppConfig;

/**
 * 配置相关的参数
 */
public class BaseConstants {
    public static boolean DEBUG = true;

    public static String QD_UNIQUE_ID_KEY = "QD_UNIQUE_ID";
    public static String QD_UNIQUE_ID_VALUE = "";

    public static String APP_CONFIG = "APP_CONFIG";
    /**
     * Stays null until some code assigns it. APP_CONFIG above is only a name string, and no code
     * here links the two.
     */
    public static AppConfig appConfig;

    //****** 环境相关的参数 ************************
    public static String ENV_VALUE = "dev";
    public static String APP_ID_KEY = "APP_ID";
    public static String APP_ID_VALUE = ""; 


    public static String QD_UM_KEY = "QD_UM_KEY";
    public static String QD_UM_SECRET = "";
    public static String QD_UM_VALUE = "";
    public static String QD_UM_CHANNEL_KEY = "QD_UM_CHANNEL_KEY";
    public static String QD_UM_CHANNEL_VALUE = "";

    //商户号
    public static String ORGAN_TYPE_KEY = "ORGAN_TYPE";
    public static String ORGAN_TYPE_VALUE = "";

    //微信的ID
    public static String WX_APP_ID_KEY = "WX_APP_ID";
    public static String WX_APP_ID_VALUE = "";

    public static String WX_APP_SECRET_KEY = "WX_APP_KEY";
    public static String WX_APP_SECRET = "";


}
