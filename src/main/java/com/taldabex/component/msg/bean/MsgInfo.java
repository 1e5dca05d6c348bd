/*
 * Holds one message as returned by the list and detail endpoints: its id, content, read state,
 * times and type. MsgInfoPresenter passes lists of it to MsgInfoView, and MsgDetailPresenter
 * passes a single one to MsgDetailView.
 */
package com.taldabex.component.msg.bean;

import com.taldabex.component.basemodule.bean.BaseBean;

public class MsgInfo extends BaseBean {
    public MessageContentBean content;
    public String  messageId;    //消息id
    /**
     * Uses the MsgType codes: NO_READ is 0 and ALREADY_READ is 1. A Java int field left unset is
     * 0, which reads as unread.
     */
    public int readStatus;   //消息状态：0未读，1已读
    public long  readTime;	//阅读时间
    public long  sendTime;	//送达时间
    public int type;       //消息类型

    public MessageContentBean getContent() {
        return content;
    }

    public String getMessageId() {
        return messageId;
    }

    public int getReadStatus() {
        return readStatus;
    }

    public long getReadTime() {
        return readTime;
    }

    public long getSendTime() {
        return sendTime;
    }

    public int getType() {
        return type;
    }

    public void setContent(MessageContentBean content) {
        this.content = content;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public void setReadStatus(int readStatus) {
        this.readStatus = readStatus;
    }

    public void setReadTime(long readTime) {
        this.readTime = readTime;
    }

    public void setSendTime(long sendTime) {
        this.sendTime = sendTime;
    }

    public void setType(int type) {
        this.type = type;
    }
}
