/*
 * Holds the path prefixes that the app's API request URLs are built from.
 */
package com.taldabex.component.basemodule.http;

public class ApiCommonConstant {

    // 通用前缀
    public static String URL_PROJECT = "/saas-api";

    /**
     * Computed once when the class loads, so reassigning URL_PROJECT later leaves this at its
     * first value, which with the defaults is "/saas-api/appapi".
     */
    public static String APP_URL_PATH_PREFIX = URL_PROJECT + "/appapi";
}
