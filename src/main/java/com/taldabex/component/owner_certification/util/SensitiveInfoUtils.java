/*
 * Masks phone numbers for display.
 */
package com.taldabex.component.owner_certification.util;

/**
 * 敏感信息脱敏显示
 */
public class SensitiveInfoUtils {

    /**
     * 手机号：保留前三位和后四位，中间以 * 代替，如 138****0001
     */
    public static String mobile(String mobile) {
        // Null, or 7 characters or fewer, is returned unchanged, since the three and four kept
        // characters would leave nothing to mask.
        if (mobile == null || mobile.length() <= 7) {
            return mobile;
        }
        StringBuilder masked = new StringBuilder(mobile.substring(0, 3));
        // An 11-digit number gets 11 - 7 = 4 stars.
        for (int i = 3; i < mobile.length() - 4; i++) {
            masked.append('*');
        }
        return masked.append(mobile.substring(mobile.length() - 4)).toString();
    }
}
