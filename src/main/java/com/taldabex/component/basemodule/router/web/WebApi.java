/*
 * Declares the web page route: both toWebViewPage overloads target host "web", path "web_page",
 * and each @ParameterAnno names the extra key its argument is sent under.
 */
package com.taldabex.component.basemodule.router.web;

import android.content.Context;

import com.xiaojinzi.component.anno.ParameterAnno;
import com.xiaojinzi.component.anno.router.HostAnno;
import com.xiaojinzi.component.anno.router.PathAnno;
import com.xiaojinzi.component.anno.router.RouterApiAnno;

@RouterApiAnno
@HostAnno("web")
public interface WebApi {

    /**
     * 网页
     */
    @PathAnno("web_page")
    void toWebViewPage(Context context, @ParameterAnno("webUrl") String url, @ParameterAnno("webTitle") String title);

    /**
     * Same page plus an int extra "webType"; the three-argument form sends no webType extra at
     * all.
     */
    @PathAnno("web_page")
    void toWebViewPage(Context context, @ParameterAnno("webUrl") String url, @ParameterAnno("webTitle") String title,
                       @ParameterAnno("webType") int type);
}
