/*
 * Declares the scan route with annotations only: toScanPage opens the page registered at host
 * "scan", path "scan_page", and sends no extras.
 */
package com.taldabex.component.basemodule.router.scan;

import android.content.Context;

import com.xiaojinzi.component.anno.router.HostAnno;
import com.xiaojinzi.component.anno.router.PathAnno;
import com.xiaojinzi.component.anno.router.RouterApiAnno;

@RouterApiAnno
@HostAnno("scan")
public interface ScanApi {

    /**
     * 扫一扫
     */
    @PathAnno("scan_page")
    void toScanPage(Context context);
}
