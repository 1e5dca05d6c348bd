package com.taldabex.component.basemodule.utils;

import androidx.annotation.Nullable;

/**
 * 字符串工具类
 *
 */

public class NewStringUtils {
    /**
     * 返回 CharSequence 是否为空
     *
     * @param charSequence  CharSequence
     * @return  boolean
     */
    public static boolean isEmpty(@Nullable CharSequence charSequence) {
        // Null and zero length both count as empty; whitespace-only text does not.
        return (charSequence == null || charSequence.length() == 0);
    }

}
