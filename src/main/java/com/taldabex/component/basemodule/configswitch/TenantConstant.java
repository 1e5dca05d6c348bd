package com.taldabex.component.basemodule.configswitch;

/**
 * 多租户相关
 * */
public class TenantConstant {

}
