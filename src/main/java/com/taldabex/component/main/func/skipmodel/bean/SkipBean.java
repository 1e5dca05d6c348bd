/*
 * Navigation descriptor that Gson fills from server or push JSON. skno selects the target in
 * SkipModelPageCtrl, loginTag and houseAuthTag gate it in SkipModelManager, and paramId, url and
 * content carry the target's arguments.
 */
package com.taldabex.component.main.func.skipmodel.bean;

import com.taldabex.component.basemodule.bean.BaseBean;

/****
 * Describe:统一返回对象
 */
public class SkipBean extends BaseBean {
    /**
     * Matched against the SKIP_TYPE constants in SkipModelPageCtrl, for example 7000 opens url in
     * a web view; unmatched values open nothing.
     */
    public int skno;
    //1、跳转类型，不同跳转类型对应不同的跳转地址和展示页面。（必填字段）
    public int loginTag;//0，非登录项目 1登录项目（必填字段）
    public int houseAuthTag;//0，非业主项目 1业主项目（必填字段）
    /**
     * Used in three ways: the message id for detail pages, the id reported as read for messageBox
     * pushes, and the mini program user name for code 9000.
     */
    public String paramId;//跳转参数，如果为null则不发送（选填字段）
    public String extra;//扩展字段 选填字段
    /**
     * Read only when skno is 7000.
     */
    public String url;//目标协议  跳转类型为H5时会使用到。 （选填字段）
    /**
     * Read only when skno is 9000, as the path inside the mini program.
     */
    public String content;//微信小程序页面路径

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setSkno(int skno) {
        this.skno = skno;
    }

    public void setLoginTag(int loginTag) {
        this.loginTag = loginTag;
    }

    public void setHouseAuthTag(int houseAuthTag) {
        this.houseAuthTag = houseAuthTag;
    }

    public void setParamId(String paramId) {
        this.paramId = paramId;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getSkno() {
        return skno;
    }

    public int getLoginTag() {
        return loginTag;
    }

    public int getHouseAuthTag() {
        return houseAuthTag;
    }

    public String getParamId() {
        return paramId;
    }

    public String getExtra() {
        return extra;
    }

    public String getUrl() {
        return url;
    }
}
