package com.welvetec.opendoor.callback;

import com.welvetec.opendoor.bean.QDAccessResult;

/**
 * 同步设备数据的回调
 */

public interface ISyncDeviceCallback {

    /**
     * 当同步设备结束时候，会回调改接口
     * @param result
     */
    void onSyncDeviceResult(QDAccessResult result);
}
