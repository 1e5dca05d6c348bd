/*
 * Converts the full-width characters in a string to their half-width forms.
 */
package com.taldabex.component.basemodule.utils;

/**
 * 文字处理
 */
public class FontUtil {

    /**
     * 全角字符转半角（全角空格转普通空格）
     */
    public static String ToDBC(String input) {
        char[] c = input.toCharArray();
        for (int i = 0; i < c.length; i++) {
            if (c[i] == '\u3000') {
                c[i] = ' ';
            } else if (c[i] >= '\uFF01' && c[i] <= '\uFF5E') {
                // Full-width forms sit a fixed 0xFEE0 above ASCII, so U+FF21 becomes U+0041 'A'.
                c[i] = (char) (c[i] - 0xFEE0);
            }
        }
        return new String(c);
    }
}
