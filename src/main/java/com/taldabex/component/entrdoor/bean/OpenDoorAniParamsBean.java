/*
 * Carries two settings for the open-door animation, a flag and a path string, both set by the
 * constructor and changeable through setters.
 */
package com.taldabex.component.entrdoor.bean;

import com.taldabex.component.basemodule.bean.BaseBean;

public class OpenDoorAniParamsBean extends BaseBean {
    public static final long serialVersionUID = -3849505114067921742L;

    public boolean isActivityAni;
    public String openDooraniPath;

    /**
     * No no-argument constructor exists, so every instance is created with both values supplied.
     */
    public OpenDoorAniParamsBean(boolean  isActivityAni,String openDooraniPath) {
        this.isActivityAni = isActivityAni;
        this.openDooraniPath = openDooraniPath;
    }

    public String getOpenDooraniPath() {
        return openDooraniPath;
    }

    public boolean isActivityAni() {
        return isActivityAni;
    }

    public void setActivityAni(boolean activityAni) {
        isActivityAni = activityAni;
    }

    public void setOpenDooraniPath(String openDooraniPath) {
        this.openDooraniPath = openDooraniPath;
    }
}
