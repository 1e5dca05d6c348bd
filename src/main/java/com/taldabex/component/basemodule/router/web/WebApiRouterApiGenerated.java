/*
 * Opens the web page through Router: both overloads target host "web", path "web_page", and put
 * url and title as string extras under "webUrl" and "webTitle" before navigating from the given
 * context.
 */
package com.taldabex.component.basemodule.router.web;

import android.content.Context;

import androidx.annotation.Keep;

import com.xiaojinzi.component.impl.Router;

@Keep
public final class WebApiRouterApiGenerated implements WebApi {

    @Override
    public void toWebViewPage(Context context, String url, String title) {
        Router.with(context)
                .host("web")
                .path("web_page")
                .putString("webUrl", url)
                .putString("webTitle", title)
                .navigate();
    }

    /**
     * Differs from the overload above only in that it also puts type as an int extra under
     * "webType".
     */
    @Override
    public void toWebViewPage(Context context, String url, String title, int type) {
        Router.with(context)
                .host("web")
                .path("web_page")
                .putString("webUrl", url)
                .putString("webTitle", title)
                .putInt("webType", type)
                .navigate();
    }
}
