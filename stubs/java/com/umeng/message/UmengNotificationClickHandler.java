/* Stand-in for Umeng push (com.umeng.message; not a dependency, see com.umeng.commonsdk.UMConfigure): the handler of
   a tapped notification with a custom action. */
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UmengNotificationClickHandler {

    public void dealWithCustomAction(Context context, UMessage msg) {
    }
}
