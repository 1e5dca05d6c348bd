/* Stand-in for Umeng push (com.umeng.message; not a dependency, see com.umeng.commonsdk.UMConfigure): the handler of
   arriving messages. The notification bar is the host's: no default notification is built. */
package com.umeng.message;

import android.app.Notification;
import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UmengMessageHandler {

    public Notification getNotification(Context context, UMessage msg) {
        return null;
    }

    /**
     * The body is empty, while the SDK shows the message's notification here.
     */
    public void dealWithNotificationMessage(Context context, UMessage msg) {
    }
}
