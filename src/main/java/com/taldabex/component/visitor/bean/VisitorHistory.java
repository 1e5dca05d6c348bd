/*
 * One page of pass-code history as a list of GuestPassDtoBean items; the getter returns the field
 * itself, which may be null.
 */
package com.taldabex.component.visitor.bean;

import com.taldabex.component.basemodule.bean.BaseBean;

import java.util.List;

/**
 * 通行码历史列表（一页）
 */
public class VisitorHistory extends BaseBean {

    public List<VisitorApplyData.GuestPassDtoBean> guestPassDtoList;

    public List<VisitorApplyData.GuestPassDtoBean> getGuestPassDtoList() {
        return guestPassDtoList;
    }
}
