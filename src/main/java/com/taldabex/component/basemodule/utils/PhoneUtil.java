package com.taldabex.component.basemodule.utils;

import android.app.Activity;
import android.os.Build;

import java.util.regex.Pattern;

/**
 * 手机号校验、系统版本判断；拨打电话交给 callhousekeeper 模块的 PhoneUtil（确认弹窗、SIM卡与权限检查）
 */
public class PhoneUtil {

    /**
     * A 1, then a digit from 3 to 9, then nine more digits: "13000000000" matches and
     * "12000000000" does not.
     */
    public static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * 是否为11位大陆手机号
     */
    public static boolean isMobile(String phone) {
        return phone != null && MOBILE.matcher(phone).matches();
    }

    /**
     * Android 10 (Q) 及以上
     */
    public static boolean isAndroid10() {
        // Q is API level 29.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    public static void callPhone(Activity activity, String title, String phoneNumber) {
        // The name is fully qualified because that class has the same simple name as this one.
        com.taldabex.component.callhousekeeper.utils.PhoneUtil.callPhone(activity, title, phoneNumber);
    }
}
