/*
 * Describes one tab as read from the config JSON: a type string, a title, icon names, and colour
 * strings for the normal and selected states. MainDataGenerator matches the type
 * case-insensitively against home, shop, door and mine to choose the tab's fragment.
 */
package com.taldabex.component.main.business.main.data;

import com.taldabex.component.basemodule.bean.BaseBean;

public class MainTabItemBean extends BaseBean {
    public String type;
    public String title;
    /**
     * The icon fields are strings rather than int ids, so they must be names that resolve to
     * existing drawables.
     */
    public String iconNormalResId;
    public String iconSelectedResId;
    /**
     * getTabView passes colorNormal straight to Color.parseColor, so it must be a colour string
     * that method accepts, such as "#RRGGBB".
     */
    public String colorNormal;
    public String colorSelected;

    public String getColorNormal() {
        return colorNormal;
    }

    public String getColorSelected() {
        return colorSelected;
    }

    public String getIconNormalResId() {
        return iconNormalResId;
    }

    public String getIconSelectedResId() {
        return iconSelectedResId;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public void setColorNormal(String colorNormal) {
        this.colorNormal = colorNormal;
    }

    public void setColorSelected(String colorSelected) {
        this.colorSelected = colorSelected;
    }

    public void setIconNormalResId(String iconNormalResId) {
        this.iconNormalResId = iconNormalResId;
    }

    public void setIconSelectedResId(String iconSelectedResId) {
        this.iconSelectedResId = iconSelectedResId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }
}
