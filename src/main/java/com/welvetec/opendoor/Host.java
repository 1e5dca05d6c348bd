/*
 * Names the server environments the SDK can be pointed at; the enum carries no data of its own.
 */
package com.welvetec.opendoor;

/**
 * SDK请求服务器的环境，由 {@link OpenDoorManager#setSDKHost(Host)} 选择
 */
public enum Host {
    DEV, QA, API
}
