/*
 * Holds flags and key names used when the app builds requests, including a DEBUG switch that
 * EasyHttpManager rewrites when it selects an environment.
 */
package com.taldabex.component.basemodule.http;

public class BusinessConstant {

    /**
     * Not final: EasyHttpManager's env selection sets this to true for dev and qa and to false in
     * selectEnv's api branch.
     */
    public static boolean DEBUG = true;

    /**
     * Key names under which the request timestamp, signature and user token are sent.
     */
    public static final class ApiCommon {
        public final static String TIMESTAMP = "timestamp";
        public final static String SIGN = "signCode";
        public final static String ACCESSTOKEN = "userToken";
    }

    //--第三方app平台--

    //对应header的key
    public static String THIRD_APP_TAIHE_HEADER_ORIGIN_KEY = "thirdTenementCode";
    //对应header的value
    public static String THIRD_APP_TAIHE_ORIGIN_ID = "YOUR_THIRD_APP_ORIGIN_ID";
    //sessionId对应的key
    public static final String THIRD_APP_TAIHE_SESSION_ID_KEY = "saas_sessionId_online";

}
