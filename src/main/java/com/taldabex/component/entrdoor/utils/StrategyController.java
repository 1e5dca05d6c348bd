package com.taldabex.component.entrdoor.utils;

import android.content.Context;

import com.taldabex.component.basemodule.door.base.IDoorCallBack;
import com.taldabex.component.basemodule.door.base.IDoorListCallBack;
import com.taldabex.component.basemodule.door.base.IDoorProjectIdCallBack;
import com.taldabex.component.basemodule.door.base.IDoorTypeStrategy;
import com.taldabex.component.basemodule.door.bean.DoorParam;

/**
 * Single shared instance; every call creates a fresh strategy through StrategyFactory1 and
 * overwrites doorTypeStrategy, so the field holds only the strategy from the most recent call.
 */
public class StrategyController {
    public static StrategyController factory = new StrategyController();
    public IDoorTypeStrategy doorTypeStrategy;

    public static StrategyController getInstance() {
        return factory;
    }

    /**
     * 门禁网络开门
     *
     * @param activity
     * @param type           门禁类型
     * @param parameters     入参
     * @param iDoorCallBack  回调
     */
    public void openDoorByNet(Context activity, int type, DoorParam parameters, IDoorCallBack iDoorCallBack) {
        // An unknown type makes StrategyFactory1 throw a RuntimeException, so no call reaches a
        // null strategy.
        doorTypeStrategy = StrategyFactory1.getInstance().creator(type);
        doorTypeStrategy.openDoorByNet(activity, type, parameters, iDoorCallBack);
    }

    /**
     * 门禁二维码开门
     *
     * @param activity
     * @param type            门禁类型
     * @param parameters      入参
     * @param iDoorCallBack   回调
     */
    public void openDoorByQrCode(Context activity, int type, DoorParam parameters, IDoorCallBack iDoorCallBack) {
        doorTypeStrategy = StrategyFactory1.getInstance().creator(type);
        doorTypeStrategy.openDoorByQrCode(activity, type, parameters, iDoorCallBack);
    }

    /**
     * 门禁蓝牙开门
     *
     * @param activity
     * @param type            门禁类型
     * @param parameters      入参
     * @param iDoorCallBack   回调
     */
    public void openDoorByBlue(Context activity, int type, DoorParam parameters, IDoorCallBack iDoorCallBack) {
        doorTypeStrategy = StrategyFactory1.getInstance().creator(type);
        doorTypeStrategy.openDoorByBlue(activity, type, parameters, iDoorCallBack);
    }

    /**
     * 获取某项目下门禁列表
     * @param activity
     * @param parameters
     * @param type
     * @param iDoorListCallBack
     */
    public void getOpenDoorList(Context activity, int type, DoorParam parameters, IDoorListCallBack iDoorListCallBack) {
        doorTypeStrategy = StrategyFactory1.getInstance().creator(type);
        doorTypeStrategy.onGetOpenDoorList(activity, type, parameters, iDoorListCallBack);
    }

    /**
     * 同步房间信息
     *
     * @param rooms
     */
    public void doorDataSyn(Context activity, int type, DoorParam rooms) {
        // Here the DoorParam carries the room list that synRooms filled in, not a door to open.
        doorTypeStrategy = StrategyFactory1.getInstance().creator(type);
        doorTypeStrategy.doorDataSyn(activity, type, rooms);
    }

    /**
     * 获取门禁projectid
     * @param activity
     * @param type
     * @param brickProjectId
     * @param iDoorProjectIdCallBack
     */
    public void getProjectId(Context activity, int type, String brickProjectId, IDoorProjectIdCallBack iDoorProjectIdCallBack) {
        doorTypeStrategy = StrategyFactory1.getInstance().creator(type);
        doorTypeStrategy.getProjectId(activity, type, brickProjectId, iDoorProjectIdCallBack);
    }
}
