package com.taldabex.component.jsbridge.bridge;

/**
 * Web事件监听接口
 */

public interface BridgeHandler {


    /**
     * 接收web发送的消息并且处理
     *
     * @param data     回调参数
     * @param callBack 回调方法
     */
    void handler(String data, CallBackFunction callBack);

}
