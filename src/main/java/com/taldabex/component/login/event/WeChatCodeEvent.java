/*
 * Value object filled only by its constructor, with no setters, though the public fields can still
 * be written directly. Readers should check status before trusting code.
 */
package com.taldabex.component.login.event;

/**
 * 微信授权结果事件：由 WXEntryActivity 发出，LoginActivity 接收
 * status 0 成功（code 为授权码）、1 用户取消、2 拒绝授权、3 发送失败、4 其他错误；errMsg 为提示文字
 */
public class WeChatCodeEvent {

    public int status;
    public String code;
    public String errMsg;

    public WeChatCodeEvent(int status, String code, String errMsg) {
        this.status = status;
        this.code = code;
        this.errMsg = errMsg;
    }

    public int getStatus() {
        return status;
    }

    public String getCode() {
        return code;
    }

    public String getErrMsg() {
        return errMsg;
    }
}
