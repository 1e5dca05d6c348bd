/*
 * Holds one response from the message list endpoint. messages wraps the records and their total,
 * and unreadCount is the number that MsgInfoPresenter.getMsgList passes to the view's title.
 */
package com.taldabex.component.msg.bean;

import com.taldabex.component.basemodule.bean.BaseBean;

public class MsgData extends BaseBean {
    public MessagesBean messages;
    public int unreadCount;    //未读消息数量

    public MessagesBean getMessages() {
        return messages;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public void setMessages(MessagesBean messages) {
        this.messages = messages;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }
}
