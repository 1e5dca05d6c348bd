/*
 * Groups the integer gender codes used by settings; the three values are distinct and run from 1
 * to 3, so 0 matches none of them.
 */
package com.taldabex.component.setting.constant;

/**
 * 设置相关常量
 *
 */

public class SettingConstant {

    public static class Gender{
        /**
         * 男
         */
        public static final int MALE=1;
        /**
         * 女
         */
        public static final int FEMALE =2;
        /**
         * 保密
         */
        public static final int SECRET =3;
    }


}
