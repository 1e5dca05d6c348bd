/*
 * Reports one door-open attempt's outcome: success, or an error code with a message.
 */
package com.taldabex.component.basemodule.door.base;

public interface IDoorCallBack {

    void onSuccess();

    void onError(int errorCode, String message);
}
