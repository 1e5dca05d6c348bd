/*
 * Opens the visitor page by building a Router request to host "visitor", path "visitor_page", with
 * no extras, and navigating from the given context.
 */
package com.taldabex.component.basemodule.router.visitor;

import android.content.Context;

import androidx.annotation.Keep;

import com.xiaojinzi.component.impl.Router;

@Keep
public final class VisitorApiRouterApiGenerated implements VisitorApi {

    @Override
    public void toVisitorPage(Context context) {
        Router.with(context)
                .host("visitor")
                .path("visitor_page")
                .navigate();
    }
}
