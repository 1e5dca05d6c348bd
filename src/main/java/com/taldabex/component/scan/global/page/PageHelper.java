/*
 * Static entry points that pass each scan-page request on to ScanRouteIml, so callers can start
 * the scan screen without building router requests themselves. The overloads differ in what goes
 * along with the request: nothing, a request code and source page tag, or those two plus a result
 * listener.
 */
package com.taldabex.component.scan.global.page;

import android.content.Context;

import com.taldabex.component.basemodule.listener.ScanListener;
import com.taldabex.component.scan.route.ScanRouteIml;
import com.xiaojinzi.component.impl.Navigator;

public class PageHelper {

  /**
   * Returns the navigator without sending it, so the caller can add options before forwarding.
   */
  public static Navigator gotoScanActivityNavigator(Context context, int requestCode, int fromPage) {
    return ScanRouteIml.gotoScanActivityNavigator(context,requestCode,fromPage);
  }

  /**
   * 启动扫描二维码的页面
   * @param context
   */
  public static void startScanActivity(Context context) {
    ScanRouteIml.gotoScanActivity(context);
  }

  /**
   * 启动扫描二维码的页面
   * @param context
   */
  public static void startScanActivityForResult(Context context, int requestCode, int fromPage) {
    ScanRouteIml.gotoScanActivityForResult(context,requestCode,fromPage);
  }

  /**
   * 启动扫描二维码页面，并监听返回结果
   * @param context
   * @param requestCode
   * @param fromPage
   * @param scanListener
   */
  public static void startScanActivityForResult(Context context, int requestCode, int fromPage,
                                                ScanListener scanListener) {
    ScanRouteIml.gotoScanActivityForResult(context,requestCode,fromPage,scanListener);
  }
}
