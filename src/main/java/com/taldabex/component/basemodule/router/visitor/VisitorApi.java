/*
 * Declares the visitor route with annotations only: toVisitorPage opens the page registered at
 * host "visitor", path "visitor_page", and sends no extras.
 */
package com.taldabex.component.basemodule.router.visitor;

import android.content.Context;

import com.xiaojinzi.component.anno.router.HostAnno;
import com.xiaojinzi.component.anno.router.PathAnno;
import com.xiaojinzi.component.anno.router.RouterApiAnno;

@RouterApiAnno
@HostAnno("visitor")
public interface VisitorApi {

    /**
     * 访客通行
     */
    @PathAnno("visitor_page")
    void toVisitorPage(Context context);
}
