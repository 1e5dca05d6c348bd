/*
 * Static entry points that open the door pages through the DoorApi implementation Router returns.
 */
package com.taldabex.component.entrdoor.route;

import android.content.Context;
import android.os.Bundle;

import com.taldabex.component.basemodule.door.bean.DoorParam;
import com.xiaojinzi.component.impl.Router;

public class DoorRouterIml {

    public static void gotoNormalDoorTypeActivity(Context context) {
        Router.withApi(DoorApi.class).toNormalDoorTypePage(context);
    }

    public static void gotoDoorPageActivity(Context context, DoorParam doorParam) {
        // The DoorParam goes into a fresh Bundle under "doorBean", and toOpenDoorPage stores that
        // Bundle under "doorBean" again. This is the two-level layout DoorPageInterceptor unpacks.
        Bundle bundle = new Bundle();
        bundle.putSerializable("doorBean", doorParam);
        Router.withApi(DoorApi.class).toOpenDoorPage(context, bundle);
    }

    public static void gotoDoorListPageActivity(Context context) {
        Router.withApi(DoorApi.class).toDoorListPage(context);
    }
}
