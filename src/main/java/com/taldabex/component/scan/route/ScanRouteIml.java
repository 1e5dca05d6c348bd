/*
 * Builds router requests to host "scan", path "scan_page" in four ways. It can go through the
 * ScanApi interface, forward with a request code and no result handling, return an unsent
 * navigator, or forward and unpack the returned intent for a ScanListener. Every route built here
 * puts the caller's fromPage into the request extras.
 */
package com.taldabex.component.scan.route;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.taldabex.component.basemodule.listener.ScanListener;
import com.taldabex.component.basemodule.router.scan.ScanApi;
import com.xiaojinzi.component.impl.BiCallback;
import com.xiaojinzi.component.impl.Navigator;
import com.xiaojinzi.component.impl.Router;
import com.xiaojinzi.component.impl.RouterResult;

public class ScanRouteIml {

  public static void gotoScanActivity(Context context) {
    Router.withApi(ScanApi.class).toScanPage(context);
  }

  public static void gotoScanActivityForResult(Context context,int requestCode, int fromPage) {
    Router.with(context)
        .host("scan")
        .path("scan_page")
        .putInt("fromPage", fromPage)
        .requestCode(requestCode)
        .forward();
  }

  public static Navigator gotoScanActivityNavigator(Context context,int requestCode, int fromPage) {
    return Router.with(context)
        .host("scan")
        .path("scan_page")
        .putInt("fromPage", fromPage)
        .requestCode(requestCode);
  }

  /**
   * Also stores requestCode as an extra; the result handler below reads requestCode back from the
   * returned intent. Activity.RESULT_OK is passed as the result code to match.
   */
  public static void gotoScanActivityForResult(Context context, int requestCode, int fromPage,
                                               final ScanListener scanListener) {
    Router.with(context)
        .host("scan")
        .path("scan_page")
        .putInt("fromPage", fromPage)
        .putInt("requestCode", requestCode)
        .requestCode(requestCode)
        .forwardForIntentAndResultCodeMatch(new BiCallback.BiCallbackAdapter<Intent>() {
          @Override
          public void onSuccess(@NonNull RouterResult routerResult, @NonNull Intent result) {
            super.onSuccess(routerResult, result);
            String resultText = result.getStringExtra("resultText");
            // Missing extras fall back to -1. A listener can tell an absent fromPage or
            // requestCode from a real one only if real values are never -1.
            int fromPage = result.getIntExtra("fromPage", -1);
            int requestCode = result.getIntExtra("requestCode", -1);
            scanListener.onScanComplete(fromPage, requestCode, resultText);
          }
        }, Activity.RESULT_OK);
  }
}
