/*
 * Carries three string values, baseToken, message and toast, on BaseBean's Serializable base. Each
 * is null until set, and the accessors only read or write the fields.
 */
package com.taldabex.component.basemodule.bean;

public class BizOwnerBaseBean extends BaseBean{

    public String baseToken;
    public String message;
    public String toast;

    public String getBaseToken() {
        return baseToken;
    }

    public String getMessage() {
        return message;
    }

    public String getToast() {
        return toast;
    }

    public void setBaseToken(String baseToken) {
        this.baseToken = baseToken;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setToast(String toast) {
        this.toast = toast;
    }
}
