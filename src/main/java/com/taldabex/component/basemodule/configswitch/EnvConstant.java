package com.taldabex.component.basemodule.configswitch;

/**
 * 环境版本
 */
public class EnvConstant {
}
