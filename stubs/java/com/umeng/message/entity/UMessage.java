/* Stand-in for Umeng push (com.umeng.message; not a dependency, see com.umeng.commonsdk.UMConfigure): a push message;
   custom is the app's own payload. */
package com.umeng.message.entity;

import org.json.JSONObject;

public class UMessage {

    public String custom;

    public UMessage(JSONObject json) {
        custom = json.optString("custom");
    }
}
