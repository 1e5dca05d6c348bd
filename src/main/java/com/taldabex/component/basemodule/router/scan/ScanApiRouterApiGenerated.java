/*
 * Opens the scan page by building a Router request to host "scan", path "scan_page", with no
 * extras, and navigating from the given context.
 */
package com.taldabex.component.basemodule.router.scan;

import android.content.Context;

import androidx.annotation.Keep;

import com.xiaojinzi.component.impl.Router;

@Keep
public final class ScanApiRouterApiGenerated implements ScanApi {

    @Override
    public void toScanPage(Context context) {
        Router.with(context)
                .host("scan")
                .path("scan_page")
                .navigate();
    }
}
