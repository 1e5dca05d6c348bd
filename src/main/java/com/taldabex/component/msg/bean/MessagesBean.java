/*
 * Plain data holder for a paged message response. Records and total are public fields, also
 * reachable through getters and setters that do no checking, so records stays null when never set.
 */
package com.taldabex.component.msg.bean;

import com.taldabex.component.basemodule.bean.BaseBean;

import java.util.List;

/**
 * One page of messages: the records of the page and the total over all pages.
 */
public class MessagesBean extends BaseBean {
    public List<MsgInfo> records;
    public int total;      //消息总数

    public List<MsgInfo> getRecords() {
        return records;
    }

    public int getTotal() {
        return total;
    }

    public void setRecords(List<MsgInfo> records) {
        this.records = records;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
