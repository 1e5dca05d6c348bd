/*
 * Defines the caller-facing door operations, which carry project data inside DoorParam rather than
 * as a separate int. getSZProjectId looks up by room number and project type, each open method
 * reports through IDoorCallBack, and doorDataSyn takes no callback.
 */
package com.taldabex.component.basemodule.door.base;

import android.content.Context;

import com.taldabex.component.basemodule.door.bean.DoorParam;

public interface IOpenDoor {

    void getSZProjectId(String roomNumber, int projectType, IDoorProjectIdCallBack mCallBack);

    void doorDataSyn(Context context,DoorParam param);

    void onNetOpenDoor(Context context, DoorParam doorParam, IDoorCallBack callBack);

    void onBlueOpenDoor(Context context, DoorParam doorParam, IDoorCallBack callBack);

    void onQRCodeOpenDoor(Context context, DoorParam doorParam, IDoorCallBack callBack);

}
