/*
 * A single list field, ids, set through setIds before the body is sent.
 */
package com.taldabex.component.basemodule.bean;

import java.util.List;

/**
 * 设置消息已读的请求体
 */
public class ReadyReq extends BaseBean {

    public List<String> ids;

    public void setIds(List<String> ids) {
        this.ids = ids;
    }
}
