/*
 * Implements DoorApi by building one Router request per call: it starts from the given context,
 * sets host "door" and the page path, then navigates. toOpenDoorPage also adds the caller's Bundle
 * under "doorBean".
 */
package com.taldabex.component.entrdoor.route;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Keep;

import com.xiaojinzi.component.impl.Router;

/**
 * Keep stops code shrinking from removing or renaming this class.
 */
@Keep
final public class DoorApiRouterApiGenerated implements DoorApi {
	@Override
	public void toNormalDoorTypePage(Context context_) {
		Router
		    .with(context_)
		    .host("door")
		    .path("normal_door_type_page")
		    .navigate();
	}

	@Override
	public void toDoorListPage(Context context_) {
		Router
		    .with(context_)
		    .host("door")
		    .path("door_list_page")
		    .navigate();
	}

	@Override
	public void toOpenDoorPage(Context context_, Bundle doorBean) {
		Router
		    .with(context_)
		    .host("door")
		    .path("door_page")
		    .putBundle("doorBean",doorBean)
		    .navigate();
	}
}
