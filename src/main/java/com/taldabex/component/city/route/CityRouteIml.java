/*
 * Static entry point that opens the project selection page through the router's CityApi proxy,
 * passing the context and the int argument straight through.
 */
package com.taldabex.component.city.route;

import android.content.Context;

import com.taldabex.component.basemodule.router.city.CityApi;
import com.xiaojinzi.component.impl.Router;

/**
 * 路由调用类 跳转到项目选择页面
 */
public class CityRouteIml{

    public static void gotoProjectActivity(Context context,int changPrject) {
        Router.withApi(CityApi.class).toProjectPage(context,changPrject);
    }

}
