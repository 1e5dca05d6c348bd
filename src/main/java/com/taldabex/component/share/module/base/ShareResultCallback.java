/*
 * Reports a share outcome by module name; a failure carries one of the codes below plus a message.
 */
package com.taldabex.component.share.module.base;

public interface ShareResultCallback {
    int NotSupportType = 1001;
    int NotInstallApp = 1002;
    int NotFindModule = 1003;
    int ShareFailedCode = 1004;//分享失败
    int ShareCanceledCode = 1005;//取消分享

    void onSuccess(String moduleName);

    void onFail(String moduleName, int errCode, String msg);
}
