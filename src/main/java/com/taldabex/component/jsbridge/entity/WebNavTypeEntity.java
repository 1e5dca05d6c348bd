/*
 * A single boxed value; a null alpha must be checked before it is compared with 0.
 */
package com.taldabex.component.jsbridge.entity;

/**
 * jsHideNavigationbar 的参数：0 隐藏标题栏，其他显示
 */
public class WebNavTypeEntity {

    public Integer alpha;

    public Integer getAlpha() {
        return alpha;
    }
}
