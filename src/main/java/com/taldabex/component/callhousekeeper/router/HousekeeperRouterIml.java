/*
 * Static entry point that opens the housekeeper screen: it obtains the HousekeeperApi
 * implementation through Router.withApi and hands it the context and both project values.
 */
package com.taldabex.component.callhousekeeper.router;

import android.content.Context;

import com.xiaojinzi.component.impl.Router;

public class HousekeeperRouterIml {
    public static void startMyHouseKeeperActivity(Context context, String projectId, String projectName){
        Router.withApi(HousekeeperApi.class).startMyHouseKeeperActivity( context,  projectId,  projectName);
    }



}
