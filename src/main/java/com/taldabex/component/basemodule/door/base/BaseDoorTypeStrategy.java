/*
 * Gives every operation of IDoorTypeStrategy an empty body, so a concrete door strategy extends
 * this class and overrides only the steps it supports. Any operation a subclass leaves alone
 * returns at once and never calls the callback it was given. A caller waiting on IDoorCallBack or
 * IDoorListCallBack for such an operation therefore gets no reply at all.
 */
package com.taldabex.component.basemodule.door.base;

import android.content.Context;

import com.taldabex.component.basemodule.door.bean.DoorParam;

public abstract class BaseDoorTypeStrategy implements IDoorTypeStrategy {

    @Override
    public void getProjectId(Context context, int projectId, String roomId, IDoorProjectIdCallBack mCallBack) {

    }

    @Override
    public void getOpenDoorList(Context context, DoorParam doorParam, IDoorListCallBack mCallBack) {

    }

    @Override
    public void doorDataSyn(Context context, int projectId, DoorParam doorParam) {

    }

    @Override
    public void onGetOpenDoorList(Context context, int projectId, DoorParam doorParam, IDoorListCallBack mCallBack) {

    }

    @Override
    public void openDoorByNet(Context context, int projectId, DoorParam doorParam, IDoorCallBack mCallBack) {

    }

    @Override
    public void openDoorByBlue(Context context, int projectId, DoorParam doorParam, IDoorCallBack mCallBack) {

    }

    @Override
    public void openDoorByQrCode(Context context, int projectId, DoorParam doorParam, IDoorCallBack mCallBack) {

    }
}
