/*
 * Each constant pairs a numeric code with a developer message and a user-facing tip. Codes are
 * grouped as 0 for success, 1001–1018 for device, Bluetooth and WiFi, 2001–2006 for card and
 * 3001–3007 for network and QR.
 */
package com.welvetec.opendoor.bean;

/**
 * SDK各操作的结果码：错误码、错误说明和给用户的提示
 */
public enum QDAccessResult {
    /**
     * The only success value; isSuccess compares identity with OK.
     */
    OK(0, "成功", "开门成功"),

    /**
     * Device-side failures, 1001 to 1018: local data, scanning, Bluetooth connection and data
     * exchange, then WiFi.
     */
    ERROR_BLEDEVICE_NULL(1001, "本地没有可开的门禁设备", "没有可开的门，请先同步门禁数据"),
    ERROR_NO_BLUETOOTH_PERMISSION(1002, "蓝牙未打开或没有蓝牙权限", "请打开蓝牙并允许使用蓝牙"),
    ERROR_NO_FIND_DEVICE(1003, "没有扫描到门禁设备", "附近没有找到门禁，请靠近后重试"),
    ERROR_NO_FIND_DEVICE_NOAUTHORIZE(1004, "扫描到的门禁设备没有授权", "您没有附近这扇门的开门权限"),
    ERROR_TOO_FAR_DEVICE(1005, "门禁设备信号太弱", "离门太远，请靠近后重试"),
    ERROR_CONNECT_BLE_FAILURE(1006, "连接蓝牙设备失败", "连接门禁失败，请重试"),
    ERROR_CONNECT_BLE_TIMEOUT(1007, "连接蓝牙设备超时", "连接门禁超时，请重试"),
    /**
     * Several codes share a user tip; 1007 and 1008 both show the connection-timeout text, so the
     * tip alone cannot identify the error.
     */
    ERROR_FIND_BLE_SERVICE_TIMEOUT(1008, "查找蓝牙服务超时", "连接门禁超时，请重试"),
    ERROR_WRITE_BLE_DATA_EXCEPTION(1009, "写蓝牙数据异常", "与门禁通信失败，请重试"),
    ERROR_READ_BLE_DATA_EXCEPTION(1010, "读蓝牙数据异常", "与门禁通信失败，请重试"),
    ERROR_SEND_DATA_TIMEOUT(1011, "发送数据超时", "与门禁通信超时，请重试"),
    ERROR_RECEIVE_DATA_TIMEOUT(1012, "接收数据超时", "与门禁通信超时，请重试"),
    ERROR_DISCONNECT_DEVICE_FAILURE(1013, "与设备的连接断开", "与门禁的连接断开，请重试"),
    ERROR_OPEN_DOOR_FAILURE(1014, "门禁拒绝开门", "开门失败"),
    ERROR_BLE_OPEN_DOOR_TIMEOUT(1015, "蓝牙开门超时", "开门超时，请重试"),
    ERROR_CONNECT_WIFI_FAILURE(1016, "连接门禁WiFi失败", "连接门禁失败，请重试"),
    ERROR_CONNECT_WIFI_TIMEOUT(1017, "连接门禁WiFi超时", "连接门禁超时，请重试"),
    ERROR_WIFI_OPENDOOR_TIMEOUT(1018, "WiFi开门超时", "开门超时，请重试"),

    /**
     * Card read, write and delete failures and timeouts, 2001 to 2006.
     */
    READ_CARD_FAIL(2001, "读卡失败", "读卡失败，请重试"),
    READ_CARD_RESULT_TIMEOUT(2002, "读卡超时", "读卡超时，请重试"),
    WRITE_CARD_FAIL(2003, "写卡失败", "写卡失败，请重试"),
    WRITE_CARD_TIMEOUT(2004, "写卡超时", "写卡超时，请重试"),
    DELETE_CARD_FAIL(2005, "删卡失败", "删卡失败，请重试"),
    DELETE_CARD_RESULT_TIMEOUT(2006, "删卡超时", "删卡超时，请重试"),

    /**
     * Network, remote-open and QR-code failures, 3001 to 3007.
     */
    ERROR_NETWORK_FAILURE(3001, "网络不可用", "网络不可用，请检查网络"),
    ERROR_NETWORK_REQUEST_BUSY(3002, "上一次请求尚未结束", "正在同步，请稍候"),
    ERROR_NETWORK_REQUEST_PARAMS_INCORRECT(3003, "请求参数不正确", "请求参数不正确"),
    ERROR_NETWORK_RESPONSE_INVALID_DATA(3004, "服务器返回的数据无效", "同步失败，请稍后重试"),
    ERROR_NETWORK_OPENDOOR_FAILURE(3005, "远程开门失败", "开门失败，请重试"),
    ERROR_QRCODE_OPENDOOR_FAILURE(3006, "扫码开门失败", "开门失败，请重试"),
    ERROR_INVALID_QRCODE(3007, "二维码无效", "无效的开门二维码");

    /**
     * Final fields set once in the constructor; the getters return them unchanged.
     */
    public final int errCode;
    public final String errMsg;
    public final String userTips;

    QDAccessResult(int errCode, String errMsg, String userTips) {
        this.errCode = errCode;
        this.errMsg = errMsg;
        this.userTips = userTips;
    }

    public boolean isSuccess() {
        return this == OK;
    }

    public int getErrCode() {
        return errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public String getUserTips() {
        return userTips;
    }
}
