/*
 * Declares four ways into the scan page: toScanPage with only a context, then with a request code
 * and source page, then with a ScanListener added, and toScanPageWithActivityUtils with the
 * request code and source page.
 */
package com.taldabex.component.basemodule.service;

import android.content.Context;

import com.taldabex.component.basemodule.listener.ScanListener;

/**
 * 扫码模块对外提供的服务
 */
public interface ScanService {

    void toScanPage(Context context);

    void toScanPageWithActivityUtils(Context context, int requestCode, int fromPage);

    void toScanPage(Context context, int requestCode, int fromPage, ScanListener scanListener);

    void toScanPage(Context context, int requestCode, int fromPage);
}
