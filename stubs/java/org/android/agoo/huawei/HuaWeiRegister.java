/* Stand-in for the agoo Huawei push channel (org.android.agoo.huawei, not served): a push host; registering does
   nothing. */
package org.android.agoo.huawei;

import android.app.Application;

public class HuaWeiRegister {

    /**
     * The real channel registers the app with Huawei's push service.
     */
    public static void register(Application application) {
    }
}
