/*
 * A single boxed field: appNameType is an Integer rather than an int, so getAppNameType can return
 * null and callers must check it before unboxing.
 */
package com.taldabex.component.jsbridge.entity;

/**
 * jsIsIntallApp 的参数：0 支付宝，1 微信，3 QQ
 */
public class WebAppTypeEntity {

    public Integer appNameType;

    public Integer getAppNameType() {
        return appNameType;
    }
}
