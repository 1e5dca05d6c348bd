/*
 * Builds the extra headers and the user agent for page requests. Each call gathers the app
 * version, platform, device name, device id, unique id and user token from the shared config and
 * the preference store, so values are always current.
 */
package com.taldabex.component.jsbridge.global;

import android.webkit.WebSettings;

import com.taldabex.component.basemodule.base.BaseDataConfig;
import com.taldabex.component.basemodule.base.cache.BaseSpManager;
import com.taldabex.component.basemodule.utils.PackageUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 网页请求的公共头与 UserAgent（与接口请求的公共头同名）
 */
public class WebUtils {

    /**
     * Returns a new map on every call, so callers can add or remove entries without affecting
     * later calls.
     */
    public static Map<String, String> getCommonHeader() {
        Map<String, String> header = new HashMap<>();
        header.put("appVersion", PackageUtil.getVersionName(BaseDataConfig.getApplicationContext()));
        header.put("qdPlatform", "android");
        // Packs two values into one header in the form qdDevice=<name>;deviceId=<id>.
        header.put("device", "qdDevice=" + PackageUtil.getDeviceName() + ";deviceId=" + BaseDataConfig.getDeviceId());
        header.put("tenantId", BaseDataConfig.getUniqueId());
        header.put("author_uuid", BaseSpManager.getInstance().getUserToken());
        return header;
    }

    /**
     * 系统 UserAgent 后加上 app 的平台与版本，页面据此认出 app
     */
    public static String getCommonUserAgent(WebSettings webSettings) {
        // Example: system agent "Mozilla/5.0 ..." with version <v> gives "Mozilla/5.0 ...
        // qdPlatform/android appVersion/<v>".
        return webSettings.getUserAgentString() + " qdPlatform/android appVersion/"
                + PackageUtil.getVersionName(BaseDataConfig.getApplicationContext());
    }
}
