/*
 * Immutable wrapper for one source tag string, set in the constructor and read through getTag.
 */
package com.welvetec.opendoor.bean;

/**
 * 访客链接的来源，随请求发给服务器（data_source）
 */
public class QDDataSource {
    public final String tag;

    public QDDataSource(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }
}
