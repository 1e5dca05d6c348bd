/*
 * Wraps a single success flag read through isSuccess; it stays false until it is set.
 */
package com.taldabex.component.entrdoor.bean;

import com.taldabex.component.basemodule.bean.BaseBean;

/**
 * 设置常用开门方式（/gate/defaultMode）的结果
 */
public class OpenDoorNormalResult extends BaseBean {

    public boolean success;

    public boolean isSuccess() {
        return success;
    }
}
