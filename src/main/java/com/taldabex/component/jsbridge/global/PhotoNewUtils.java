/*
 * Process-wide static slots, so only one pending callback of each kind is remembered; assigning a
 * new one replaces the old.
 */
package com.taldabex.component.jsbridge.global;

import android.net.Uri;
import android.webkit.ValueCallback;

/**
 * H5 选择文件的回调（单个 / Android 5.0 及以上多个），页面取消时清空
 */
public class PhotoNewUtils {

    public static ValueCallback<Uri> mUploadMessage;

    public static ValueCallback<Uri[]> mUploadCallbackAboveL;
}
