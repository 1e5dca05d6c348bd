/*
 * Routes the text of a scanned code to a handler: a door-binding link goes to DoorService, other
 * http or https links open in a web page through MainService, and anything else shows a centered
 * toast. onCheckCode first sets the Activity result, then runs the same routing.
 */
package com.taldabex.component.scan.business;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.taldabex.component.basemodule.service.DoorService;
import com.taldabex.component.basemodule.service.MainService;
import com.taldabex.component.basemodule.utils.ToastUtil;
import com.xiaojinzi.component.impl.service.ServiceManager;

import com.blankj.utilcode.util.LogUtils;

public class ScanResultUtils {
    public static void dealWith(Context context,int actionId,int scanType,String scanResult) {
        LogUtils.dTag("scan", scanResult);
        // The door check comes before the URL check, so a matching link never opens as a web page,
        // even when it starts with http.
        if (scanResult.contains("qdh-cloud-web/qdh-wx-mp/sentry/oauthBind")) {
            ServiceManager.get(DoorService.class).qrToOpenDoor(scanResult);
            if (context instanceof Activity) {
                ((Activity) context).finish();
            }
        } else if (isUrl(scanResult)) {
            ServiceManager.get(MainService.class).gotoWebViewPage(context, scanResult);
        } else {
            ToastUtil.showCenterToast(context, "未找到相关业务！");
        }
    }

    /**
     * 是Url
     *
     * @param url url
     * @return true = 是Url
     */
    public static boolean isUrl(String url) {
        return url.startsWith("http://") || url.startsWith("https://");
    }

    public static void onCheckCode(Context context, int actionId, int scanType, String scanResult){
        // a caller that opened the page for a result gets the code with its page and request code
        if (context instanceof Activity) {
            ((Activity) context).setResult(Activity.RESULT_OK, new Intent().putExtra("resultText", scanResult)
                    .putExtra("fromPage", scanType).putExtra("requestCode", actionId));
        }
        // The result is set before routing, so it is already in place if dealWith finishes the
        // Activity.
        ScanResultUtils.dealWith(context,actionId,scanType,scanResult);
    }
}
