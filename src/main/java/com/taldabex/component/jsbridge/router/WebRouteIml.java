/*
 * Static helpers that open the web page screen through the router's WebApi. They pass a URL and a
 * title and, in the second overload, a page type.
 */
package com.taldabex.component.jsbridge.router;

import android.content.Context;

import com.taldabex.component.basemodule.router.web.WebApi;
import com.xiaojinzi.component.impl.Router;

public class WebRouteIml {

    public static void gotoWebActivity(Context context, String url, String title) {
        Router.withApi(WebApi.class).toWebViewPage(context,url,title);
    }

    public static void gotoWebActivity(Context context, String url, String title, int type) {
        Router.withApi(WebApi.class).toWebViewPage(context,url,title,type);
    }
}
