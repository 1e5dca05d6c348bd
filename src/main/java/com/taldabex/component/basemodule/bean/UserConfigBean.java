/*
 * Holds four numeric values as serializable data: userId, unreadCount and acceptPush as ints, and
 * lastUpdate as a long, each 0 until set. The accessors only read and write the fields, with no
 * range checks.
 */
package com.taldabex.component.basemodule.bean;

public class UserConfigBean extends BaseBean {

    public int userId;
    public int unreadCount;
    public long lastUpdate;
    public int acceptPush;

    public int getAcceptPush() {
        return acceptPush;
    }

    public long getLastUpdate() {
        return lastUpdate;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public int getUserId() {
        return userId;
    }

    public void setAcceptPush(int acceptPush) {
        this.acceptPush = acceptPush;
    }

    public void setLastUpdate(long lastUpdate) {
        this.lastUpdate = lastUpdate;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
