/*
 * Implements ScanService and registers it through ServiceAnno, so other modules can open the scan
 * screen through this service. Every entry point first requests the camera permission group for
 * the given context. On grant it starts the scan page, either directly via ActivityUtils or
 * through one of PageHelper's request-code routes. On denial it shows a toast and calls nothing
 * else, so the caller gets no callback.
 */
package com.taldabex.component.scan.route;

import android.content.Context;
import android.os.Bundle;

import com.taldabex.component.basemodule.listener.ScanListener;
import com.taldabex.component.basemodule.permission.AndPermissionUtils;
import com.taldabex.component.basemodule.service.ScanService;
import com.taldabex.component.scan.global.page.PageHelper;
import com.taldabex.component.scan.view.ScanActivity;
import com.xiaojinzi.component.anno.ServiceAnno;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.yanzhenjie.permission.runtime.Permission;

@ServiceAnno(ScanService.class)
public class ScanServiceIml implements ScanService {

	@Override
	public void toScanPage(final Context context) {
		// Opens ScanActivity through ActivityUtils without the passed context, a request code or
		// any result handling.
		AndPermissionUtils.requestPermission(context, new AndPermissionUtils.OnRequestPermissionListener() {
			@Override
			public void onGranted() {
				ActivityUtils.startActivity(ScanActivity.class);
			}

			@Override
			public void onDenied(boolean checked) {
				ToastUtils.showShort("请开启相机权限");
			}
		}, Permission.Group.CAMERA);
	}

	@Override
	public void toScanPageWithActivityUtils(final Context context, final int requestCode, final int fromPage) {
		AndPermissionUtils.requestPermission(context, new AndPermissionUtils.OnRequestPermissionListener() {
			@Override
			public void onGranted() {
				Bundle bundle = new Bundle();
				bundle.putInt("fromPage", fromPage);
				// Takes the same route as the three-argument toScanPage, so fromPage reaches the
				// scan page as a router extra.
				PageHelper.startScanActivityForResult(context, requestCode, fromPage);
			}

			@Override
			public void onDenied(boolean checked) {
				ToastUtils.showShort("请开启相机权限");
			}
		}, Permission.Group.CAMERA);
	}

	@Override
	public void toScanPage(final Context context, final int requestCode, final int fromPage, final ScanListener scanListener) {
		AndPermissionUtils.requestPermission(context, new AndPermissionUtils.OnRequestPermissionListener() {
			@Override
			public void onGranted() {
				// The listener is passed through unchanged. It fires only from the router callback
				// in ScanRouteIml, after the scan page returns an intent matched against
				// RESULT_OK.
				PageHelper.startScanActivityForResult(context, requestCode, fromPage, scanListener);
			}

			@Override
			public void onDenied(boolean checked) {
				ToastUtils.showShort("请开启相机权限");
			}
		}, Permission.Group.CAMERA);
	}

	@Override
	public void toScanPage(final Context context, final int requestCode, final int fromPage) {
		AndPermissionUtils.requestPermission(context, new AndPermissionUtils.OnRequestPermissionListener() {
			@Override
			public void onGranted() {
				// Starts the scan page with a request code but registers no result handling here;
				// any result goes through the host's own activity-result path.
				PageHelper.startScanActivityForResult(context, requestCode, fromPage);
			}

			@Override
			public void onDenied(boolean checked) {
				ToastUtils.showShort("请开启相机权限");
			}
		}, Permission.Group.CAMERA);
	}
}
