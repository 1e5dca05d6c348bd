/*
 * Holds a process-wide house-list flag and the integer codes for the kinds of upgrade prompt.
 */
package com.taldabex.component.main.global.constants;

/**
 * 用户变量
 */
public class UserConstants {

    /**
     * This static is mutable and shared by all code in the process, and it returns to false
     * whenever the process restarts.
     */
    public static boolean isHaveHouse = false;//是否有房屋列表

    /**
     * 升级类型
     */
    public static class UpgradeType {
        public static final int FORCE = 1;
        public static final int POPUP_ALWAYS = 2;
        public static final int POPUP_CAN_CANCEL = 3;
    }
}
