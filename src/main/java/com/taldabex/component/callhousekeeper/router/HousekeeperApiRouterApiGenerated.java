/*
 * Implements HousekeeperApi by building the route by hand: host callhousekeeper, path
 * myhouse_keeper, both project values put as strings, then navigate. The host, path and keys must
 * stay identical to the annotations on HousekeeperApi.
 */
package com.taldabex.component.callhousekeeper.router;

import android.content.Context;

import androidx.annotation.Keep;

import com.xiaojinzi.component.impl.Router;

@Keep
public final class HousekeeperApiRouterApiGenerated implements HousekeeperApi {
    @Override
    public void startMyHouseKeeperActivity(Context context, String projectId, String projectName) {
        Router.with(context)
            .host("callhousekeeper")
            .path("myhouse_keeper")
            .putString("projectId", projectId)
            .putString("projectName", projectName)
            .navigate();
    }
}
