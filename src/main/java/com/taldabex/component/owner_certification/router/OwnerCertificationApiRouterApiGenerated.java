/*
 * Implements the router API by turning each call into a navigation request to the
 * "OwnerCertification" host. Each method sets the page path and stores every argument under the
 * key that OwnerCertificationApi's @ParameterAnno names, then calls navigate(). The receiving
 * pages must read those same keys. @Keep stops code shrinking from removing or renaming the class.
 */
package com.taldabex.component.owner_certification.router;

import android.content.Context;

import androidx.annotation.Keep;

import com.xiaojinzi.component.impl.Router;

@Keep
public final class OwnerCertificationApiRouterApiGenerated implements OwnerCertificationApi {

    @Override
    public void toSelectBindingRoomActivity(Context context, String projectId, String projectName) {
        Router
        .with(context)
        .host("OwnerCertification")
		.path("select_bindingroom")
        .putString("projectId",projectId)
        .putString("projectName",projectName)
        .navigate();
    }

    @Override
    public void toFamilyMemberActivity(Context context, String roomRelatedId, String roomId, String cityName, String projectName, String buildingName, String ownerRoomNumber, int defaultRoom, int memberRole) {
        // defaultRoom and memberRole are added with putInt, so the family-member page must read
        // them as ints rather than strings.
        Router
        .with(context)
        .host("OwnerCertification")
		.path("family_member")
        .putString("roomRelatedId",roomRelatedId)
        .putString("roomId",roomId)
        .putString("cityName",cityName)
        .putString("projectName",projectName)
        .putString("buildingName",buildingName)
        .putString("ownerRoomNumber",ownerRoomNumber)
        .putInt("defaultRoom",defaultRoom)
        .putInt("memberRole",memberRole)
        .navigate();
    }

    @Override
    public void toAddMemberActivity(Context context, String choiceRoomId) {
        // Only the chosen room id is passed on to the add-member page.
        Router
        .with(context)
        .host("OwnerCertification")
		.path("add_member")
        .putString("choiceRoomId",choiceRoomId)
        .navigate();
    }

    @Override
    public void toMineHouseInfoActivity(Context context, String projectId, String projectName) {
        Router
                .with(context)
                .host("OwnerCertification")
                .path("mine_house_info")
                .putString("projectId", projectId)
                .putString("projectName", projectName)
                .navigate();
    }
}
