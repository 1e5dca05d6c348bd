package com.welvetec.opendoor.callback;

import com.welvetec.opendoor.bean.QDAccessResult;

/**
 * 读卡的回调接口
 */

public interface IReadCardCallback {
    /**
     * 显示读卡的状态接口
     * @param result 读卡的结果
     * @param qrcode 读出来的二维码
     */
   void onReadCardResult(QDAccessResult result, String qrcode);

    /**
     * 读卡的回调
     */
    void onRequestReadCard();
}
