/*
 * Wraps the title bar menu; getMenuList returns the stored list reference itself, which may be
 * null.
 */
package com.taldabex.component.jsbridge.entity;

import java.util.List;

import com.taldabex.component.jsbridge.bean.WebMenuBean;

/**
 * jsShowMenuList 的参数：标题栏菜单
 */
public class WebMenuEntity {

    public List<WebMenuBean> menuList;

    public List<WebMenuBean> getMenuList() {
        return menuList;
    }
}
