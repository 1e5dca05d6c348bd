package com.welvetec.opendoor.callback;

import com.welvetec.opendoor.bean.QDAccessResult;

/**
 * ble和wifi开门的回调处理
 */

public interface IOpenDoorCallback {

    /**
     * 蓝牙,wifi共同回调的接口
     * @param qrcode
     * @param result 开门的结果
     */
   void onOpenDoorResult(String qrcode,QDAccessResult result);
}
