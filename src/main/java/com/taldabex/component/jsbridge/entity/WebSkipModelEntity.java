/*
 * Holds the skip model as a raw JSON string; nothing here parses or checks it.
 */
package com.taldabex.component.jsbridge.entity;

/**
 * jsSkipModel 的参数：跳转模型（JSON）
 */
public class WebSkipModelEntity {

    public String skip;

    public String getSkip() {
        return skip;
    }
}
