package com.welvetec.opendoor.callback;

import com.welvetec.opendoor.bean.QDoor;

import java.util.List;

/**
 * 查询可以开门的门的回调
 */

public interface IGetOpenableDoorsCallback {

    /**
     * 当可以得到可开门的列表时会调用这个回调
     * @param doorList 门的列表
     */
    void onGetOpenableDoors(List<QDoor> doorList);
}
