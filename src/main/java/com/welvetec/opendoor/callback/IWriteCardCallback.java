package com.welvetec.opendoor.callback;

import com.welvetec.opendoor.bean.QDAccessResult;

public interface IWriteCardCallback {
    /**
     * 显示写卡的结果接口
     * @param result 写卡的结果
     * @param qrcode 写的卡号
     */
    void onWriteCardAck(QDAccessResult result, String qrcode);
    /**
     * 读卡的回调
     */
    void onRequestReadCard();
}
