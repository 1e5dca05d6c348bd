/* Stand-in for AndPermission 2.0.3 (not served): the permission groups the app asks for. LOCATION holds the two
   location permissions that the manifest declares. */
package com.yanzhenjie.permission.runtime;

import android.Manifest;

public final class Permission {

    /**
     * AndPermission's Group also defines calendar, contacts, microphone, phone, sensors and SMS
     * groups.
     */
    public static final class Group {
        public static final String[] CAMERA = {Manifest.permission.CAMERA};
        public static final String[] LOCATION = {Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION};
        public static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE};
    }
}
