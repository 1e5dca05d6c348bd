package com.taldabex.component.jsbridge.bridge;

/**
 * 回调：与 app.webbridge.CallBackFunction 是同一个回调（onCallBack(String)），桥接模块按本包的名字引用它
 */
public interface CallBackFunction extends app.webbridge.CallBackFunction {
}
