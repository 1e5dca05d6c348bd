/*
 * Holds the housekeeper contact details returned by the housekeeper-info request, as public fields
 * with matching getters and setters. Both MyHouseKeeperPresenterImpl and CallPropertyInterceptor
 * receive it unwrapped from HouseKeeperDtoResponse. The interceptor reads only mobile and
 * tenantMobile to choose between continuing a route and showing a call dialog.
 */
package com.taldabex.component.callhousekeeper.bean;

import com.taldabex.component.basemodule.bean.BaseBean;

public class HouseKeeperDto extends BaseBean {
    public String avatar;
    /**
     * When this holds a non-empty value, CallPropertyInterceptor lets the intercepted route
     * proceed at once and shows no call dialog.
     */
    public String mobile;
    public String name;
    public int rest;
    /**
     * The tenant number is what CallPropertyInterceptor dials when StringUtils.isEmpty on mobile
     * returns true.
     */
    public String tenantMobile;
    public String tenantName;
    public String wechatCode;

    public String getAvatar() {
        return avatar;
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }

    public int getRest() {
        return rest;
    }

    public String getTenantMobile() {
        return tenantMobile;
    }

    public String getTenantName() {
        return tenantName;
    }

    public String getWechatCode() {
        return wechatCode;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRest(int rest) {
        this.rest = rest;
    }

    public void setTenantMobile(String tenantMobile) {
        this.tenantMobile = tenantMobile;
    }

    public void setTenantName(String tenantName) {
        this.tenantName = tenantName;
    }

    public void setWechatCode(String wechatCode) {
        this.wechatCode = wechatCode;
    }
}
