/*
 * Single callback, with no arguments, for the network-listening layout.
 */
package com.taldabex.component.basemodule.base.basestate;

/**
 * 此manager是用于显示网络监听布局的监听器接口
 */
public interface OnNetworkListener {
    void onNetwork();
}
