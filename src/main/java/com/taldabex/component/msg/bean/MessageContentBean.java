/*
 * Holds a message's content, the module and page to open when it is tapped plus its title, as
 * public fields with plain getters and setters. MsgInfo.content carries it.
 */
package com.taldabex.component.msg.bean;

import com.taldabex.component.basemodule.bean.BaseBean;

public class MessageContentBean extends BaseBean {
    public String skipModel;     //跳转的模块
    public String title;        //消息标题
    public String view;   //消息跳转的页面信息

    public String getSkipModel() {
        return skipModel;
    }

    public String getTitle() {
        return title;
    }

    public String getView() {
        return view;
    }

    public void setSkipModel(String skipModel) {
        this.skipModel = skipModel;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setView(String view) {
        this.view = view;
    }
}
