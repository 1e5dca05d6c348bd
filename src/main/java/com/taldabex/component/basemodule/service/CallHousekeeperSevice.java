package com.taldabex.component.basemodule.service;

/**
 * 呼叫管家模块对外提供的服务
 */
public interface CallHousekeeperSevice {
}
