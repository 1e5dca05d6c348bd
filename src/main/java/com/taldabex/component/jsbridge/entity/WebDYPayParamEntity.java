/*
 * Plain carrier of the two strings jsOpenDYMini reads through its getters; both stay null until
 * they are set.
 */
package com.taldabex.component.jsbridge.entity;

/**
 * jsOpenDYMini 的参数：小程序原始 id 与页面路径
 */
public class WebDYPayParamEntity {

    public String userName;

    public String path;

    public String getUserName() {
        return userName;
    }

    public String getPath() {
        return path;
    }
}
