/* Stand-in for AndPermission 2.0.3 (not served): runtime permissions through Android's own API. */
package com.yanzhenjie.permission;

import android.app.Activity;
import android.content.Context;

import com.yanzhenjie.permission.option.Option;
import com.yanzhenjie.permission.runtime.MRequest;

import java.util.List;

public class AndPermission {

    public static Option with(Context context) {
        return () -> permissions -> new MRequest(context, permissions);
    }

    public static boolean hasPermissions(Context context, String... permissions) {
        return MRequest.deniedOf(context, permissions).isEmpty();
    }

    /** after a denial: true when Android will no longer ask for one of them ("don't ask again") */
    public static boolean hasAlwaysDeniedPermission(Context context, List<String> deniedPermissions) {
        Activity activity = MRequest.hostOf(context);
        if (activity == null) {
            return false;
        }
        for (String permission : deniedPermissions) {
            if (!activity.shouldShowRequestPermissionRationale(permission)) {
                return true;
            }
        }
        return false;
    }
}
