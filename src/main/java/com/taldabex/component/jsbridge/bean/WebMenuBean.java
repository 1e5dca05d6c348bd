/*
 * Holds a menu item's name and icon address as public fields with read-only getters.
 */
package com.taldabex.component.jsbridge.bean;

/**
 * H5 标题栏菜单：名称与图标地址（有图标时显示图标）
 */
public class WebMenuBean {

    public String name;

    public String icon;

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }
}
