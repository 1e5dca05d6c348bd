/*
 * Lets the app receive the push registration token and custom push-click payloads.
 */
package com.taldabex.component.basemodule.push;

import android.content.Context;

public interface UMConfigCallBack {

    void clickCustomAction(Context context, String custom);

    void getDeviceToken(String deviceToken);
}
