/*
 * Static entry points for opening this module's pages. Each method gets the OwnerCertificationApi
 * implementation from Router.withApi and forwards its arguments unchanged and in the same order,
 * so callers never build navigation requests themselves.
 */
package com.taldabex.component.owner_certification.router;

import android.content.Context;

import com.xiaojinzi.component.impl.Router;

public class OwnerCertificationRouterIml {
    /**
     * Opens the room-selection page with the community id and name; the service implementation
     * navigates through this method.
     */
    public static void gotOwnerCertificationActivity(Context context, String projectId, String projectName) {
        Router.withApi(OwnerCertificationApi.class).toSelectBindingRoomActivity(context, projectId, projectName);
    }

    public static void gotFamilyMemberActivity(Context context, String roomRelatedId, String roomId, String cityName, String projectName, String buildingName, String ownerRoomNumber, int defaultRoom, int memberRole) {
        Router.withApi(OwnerCertificationApi.class).toFamilyMemberActivity(context, roomRelatedId, roomId, cityName, projectName
                , buildingName, ownerRoomNumber, defaultRoom, memberRole);
    }

    public static void gotAddMemberActivity(Context context, String choiceRoomId) {
        Router.withApi(OwnerCertificationApi.class).toAddMemberActivity(context, choiceRoomId);
    }

    public static void gotMineHouseInfoActivity(Context context, String projectId, String projectName){
        Router.withApi(OwnerCertificationApi.class).toMineHouseInfoActivity(context, projectId, projectName);
    }
}
