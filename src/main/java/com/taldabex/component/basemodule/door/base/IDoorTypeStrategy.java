/*
 * Defines what one kind of door system must do: look up a project id, fetch and sync door data,
 * and open a door through openDoorByNet, openDoorByBlue or openDoorByQrCode. Every method returns
 * void, so results come back only through the callback argument, and doorDataSyn has none.
 */
package com.taldabex.component.basemodule.door.base;

import android.content.Context;

import com.taldabex.component.basemodule.door.bean.DoorParam;

public interface IDoorTypeStrategy {

    void  getProjectId(Context context, int projectId, String roomId, IDoorProjectIdCallBack mCallBack);

    void  getOpenDoorList(Context context, DoorParam doorParam, IDoorListCallBack mCallBack);

    void  doorDataSyn(Context activty, int projectId, DoorParam doorParam);

    void  onGetOpenDoorList(Context context, int projectId, DoorParam doorParam, IDoorListCallBack mCallBack);

    void  openDoorByNet(Context context, int projectId, DoorParam doorParam, IDoorCallBack mCallBack);

    void  openDoorByBlue(Context context, int projectId, DoorParam doorParam, IDoorCallBack mCallBack);

    void  openDoorByQrCode(Context context, int projectId, DoorParam doorParam, IDoorCallBack mCallBack);
}
