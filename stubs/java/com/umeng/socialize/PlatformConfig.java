/* Stand-in for the Umeng share SDK (com.umeng.socialize, a share service; plain stand-in): the platforms' keys. */
package com.umeng.socialize;

public class PlatformConfig {

    public static String weixinId;
    public static String weixinSecret;

    public static void setWeixin(String id, String secret) {
        weixinId = id;
        weixinSecret = secret;
    }
}
