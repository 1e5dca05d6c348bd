/* Stand-in for the Umeng share SDK (com.umeng.socialize, a share service; plain stand-in): the share platforms used. */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    /** WeChat friends */
    WEIXIN,
    /** WeChat moments */
    WEIXIN_CIRCLE
}
