/*
 * Opens the city project page: builds a Router request to host "city", path "project_page", puts
 * cityType as an int extra under "cityType", and navigates from the given context.
 */
package com.taldabex.component.basemodule.router.city;

import android.content.Context;

import androidx.annotation.Keep;

import com.xiaojinzi.component.impl.Router;

@Keep
public final class CityApiRouterApiGenerated implements CityApi {

    @Override
    public void toProjectPage(Context context, int cityType) {
        Router.with(context)
                .host("city")
                .path("project_page")
                .putInt("cityType", cityType)
                .navigate();
    }
}
