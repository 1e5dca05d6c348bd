/*
 * Holds the success flag of a pass-code deletion; isSuccess returns that field as it stands.
 */
package com.taldabex.component.visitor.bean;

import com.taldabex.component.basemodule.bean.BaseBean;

/**
 * 删除通行码的结果
 */
public class DealVisitorBean extends BaseBean {

    public boolean success;

    public boolean isSuccess() {
        return success;
    }
}
