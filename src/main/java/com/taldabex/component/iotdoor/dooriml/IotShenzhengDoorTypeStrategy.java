/*
 * Door strategy that hands each door operation to the QdDoorIml singleton and converts the SDK's
 * results into the app's own door beans and callbacks. Door listing maps every QDoor into a
 * QDoorBean that carries a type level and device fields. The three open calls pass the SDK's
 * success or error straight to the caller's callback, and the project id lookup goes through
 * HttpRequestUtils. Apart from the super call in openDoorByBlue, no override uses doorType.
 */
package com.taldabex.component.iotdoor.dooriml;

import android.content.Context;

import com.taldabex.component.basemodule.door.base.BaseDoorTypeStrategy;
import com.taldabex.component.basemodule.door.base.IDoorCallBack;
import com.taldabex.component.basemodule.door.base.IDoorListCallBack;
import com.taldabex.component.basemodule.door.base.IDoorProjectIdCallBack;
import com.taldabex.component.basemodule.door.bean.DoorParam;
import com.taldabex.component.basemodule.door.bean.QDeviceBean;
import com.taldabex.component.basemodule.door.bean.QDoorBean;
import com.taldabex.component.basemodule.door.bean.QDoorTypeBean;
import com.taldabex.component.iotdoor.http.HttpRequestUtils;
import com.welvetec.opendoor.bean.QDoor;
import com.welvetec.opendoor.callback.IGetOpenableDoorsCallback;

import java.util.ArrayList;
import java.util.List;

public class IotShenzhengDoorTypeStrategy extends BaseDoorTypeStrategy {

    @Override
    public void onGetOpenDoorList(Context context, int doorType, DoorParam doorParam, IDoorListCallBack callBack) {
        // QdDoorIml returns without calling back when doorParam is null or has no project id, so
        // in that case callBack is never called.
        QdDoorIml.getInstance().getOpenDoorList(context, doorParam, new IGetOpenableDoorsCallback() {
            @Override
            public void onGetOpenableDoors(List<QDoor> list) {
                // list 用于保存转换后的结果
                List<QDoorBean> data = new ArrayList<>(list.size());

                for (QDoor doorDetailedInfo : list) {
                    QDoorTypeBean doorTypeBean = new QDoorTypeBean();
                    // The level is the enum constant's ordinal, so reordering the SDK's door type
                    // enum changes every level produced here.
                    int level = doorDetailedInfo.getDoorType().ordinal();
                    doorTypeBean.setLevel(level);

                    QDeviceBean qDeviceBean = new QDeviceBean();
                    qDeviceBean.setDeviceSource(doorDetailedInfo.getDevice().deviceSource);
                    qDeviceBean.setMac(doorDetailedInfo.getDevice().mac);
                    qDeviceBean.setOpenKeepTime(doorDetailedInfo.getDevice().openKeepTime);
                    qDeviceBean.setRssi(doorDetailedInfo.getDevice().rssi);

                    // The position is taken from the SDK door as it is.
                    QDoorBean qDoorBean = new QDoorBean(doorDetailedInfo.position, doorTypeBean, qDeviceBean);
                    data.add(qDoorBean);
                }
                callBack.onGetOpenableDoors(data);
            }
        });
    }

    @Override
    public void doorDataSyn(Context context, int doorType, DoorParam doorParam) {
        // Sync gives no result back, because QdDoorIml only logs it.
        QdDoorIml.getInstance().doorDataSyn(context, doorParam);
    }

    @Override
    public void getOpenDoorList(Context context, DoorParam doorParam, IDoorListCallBack callBack) {
        super.getOpenDoorList(context, doorParam, callBack);
    }


    @Override
    public void getProjectId(Context context, int doorType, String brickProjectId, IDoorProjectIdCallBack callBack) {
        // Only brickProjectId is passed on; context and doorType are not used.
        HttpRequestUtils.getSZProjectId(brickProjectId, callBack);
    }

    @Override
    public void openDoorByQrCode(Context context, int doorType, DoorParam doorParam, IDoorCallBack callBack) {
        QdDoorIml.getInstance().onQRCodeOpenDoor(context, doorParam, new IDoorCallBack() {
            @Override
            public void onError(int i, String s) {
                callBack.onError(i, s);
            }

            @Override
            public void onSuccess() {
                callBack.onSuccess();
            }
        });
    }

    @Override
    public void openDoorByNet(Context context, int doorType, DoorParam doorParam, IDoorCallBack callBack) {
        QdDoorIml.getInstance().onNetOpenDoor(context, doorParam, new IDoorCallBack() {
            @Override
            public void onError(int i, String s) {
                callBack.onError(i,s);
            }

            @Override
            public void onSuccess() {
                callBack.onSuccess();
            }
        });
    }

    @Override
    public void openDoorByBlue(Context context, int doorType, DoorParam doorParam, IDoorCallBack callBack) {
        // The base class runs first and then the SDK's Bluetooth open; if QdDoorIml skips the SDK
        // call for a missing user id, callBack gets nothing from that path.
        super.openDoorByBlue(context, doorType, doorParam, callBack);
        QdDoorIml.getInstance().onBlueOpenDoor(context, doorParam, new IDoorCallBack() {
            @Override
            public void onError(int i, String s) {
                callBack.onError(i,s);
            }

            @Override
            public void onSuccess() {
                callBack.onSuccess();
            }
        });
    }
}
