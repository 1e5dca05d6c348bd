/*
 * Carries a single auth flag on top of BizOwnerBaseBean; it reads false until set.
 */
package com.taldabex.component.owner_certification.bean;

import com.taldabex.component.basemodule.bean.BizOwnerBaseBean;

public class PhoneForBindRoomBean extends BizOwnerBaseBean {


    public boolean auth;

    public boolean isAuth() {
        return auth;
    }

    public void setAuth(boolean auth) {
        this.auth = auth;
    }
}
