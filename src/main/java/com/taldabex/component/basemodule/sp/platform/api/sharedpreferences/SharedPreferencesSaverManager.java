/*
 * Passes the commit-only saver to the superclass as the default and registers the apply-based
 * saver class by name under 9.
 */
package com.taldabex.component.basemodule.sp.platform.api.sharedpreferences;

import com.taldabex.component.basemodule.sp.platform.PlatformSupportManager;

public class SharedPreferencesSaverManager extends PlatformSupportManager<SharedPreferencesSaverInterface> {
    public SharedPreferencesSaverManager() {
        super(SharedPreferencesSaverInterface.class, new DefaultSharedPreferencesSaverInterface());
        // The string must match that class's full name exactly; a rename is not caught at compile
        // time.
        addImplementationClass(9, "com.taldabex.component.basemodule.sp.platform.api.sharedpreferences.GingerbreadSharedPreferencesSaverInterface");
    }
}
