/*
 * Opens the visitor page by looking up VisitorApi through the Router and calling its toVisitorPage
 * with the given context.
 */
package com.taldabex.component.visitor.route;

import android.content.Context;

import com.taldabex.component.basemodule.router.visitor.VisitorApi;
import com.xiaojinzi.component.impl.Router;

public class VisitorRouteIIml {


    public static void gotoVisitorActivity(Context context) {
        Router.withApi(VisitorApi.class).toVisitorPage(context);
    }
}
