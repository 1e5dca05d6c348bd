package com.taldabex.component.basemodule.permission;

public interface IMaterialPermissionsResult {

    /**
     * This is called only when the permission is already granted at check time; results after a
     * request are handled by the base screen.
     */
    void onPermissionResultSuccess();
}
