/*
 * Declares the router API for host "main"; each method maps to a route path, here the splash page,
 * and callers reach it through Router.withApi.
 */
package com.taldabex.component.main.router;

import android.content.Context;

import com.xiaojinzi.component.anno.router.HostAnno;
import com.xiaojinzi.component.anno.router.PathAnno;
import com.xiaojinzi.component.anno.router.RouterApiAnno;

@RouterApiAnno
@HostAnno("main")
public interface MainApi {

    /**
     * 启动
     * @param context
     */
    @PathAnno(MainPathConstants.MAIN_SPLASH)
    void toSplashActivity(Context context);

}
