/*
 * Fallback values for configuration lookups: getEnv and getUniqueId read DEF_ENV and DEF_UNIQUE_ID
 * when no stored or BaseConstants value exists.
 */
package com.taldabex.component.basemodule.base;

public class DefaultConfig {

    public static String DEF_ORGAN_TYPE  = "";
    public static String DEF_APP_ID = "YOUR_APP_ID";
    public static String DEF_WX_APP_ID  = "";
    public static String DEF_WX_APP_SECRET  = "";
    public static String DEF_UNIQUE_ID = "20171010144053633c4";
    public static String DEF_ENV = "api";


}
