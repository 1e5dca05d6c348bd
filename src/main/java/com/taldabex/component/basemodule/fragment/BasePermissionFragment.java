/*
 * Routes runtime permission results. A grant in the first result slot calls the registered
 * IMaterialPermissionsResult. Otherwise the first permission name is passed to
 * MaterialPermissions.permissionsMessage.
 */
package com.taldabex.component.basemodule.fragment;

import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.taldabex.component.basemodule.permission.IMaterialPermissionsResult;
import com.taldabex.component.basemodule.permission.MaterialPermissions;

public class BasePermissionFragment extends Fragment {

    public IMaterialPermissionsResult iMaterialPermissionsResult;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Only grantResults[0] decides the outcome, and requestCode is not read. For example,
        // results {GRANTED, DENIED} count as success. Empty results fall to the else branch, and
        // if permissions is also empty nothing happens.
        if (grantResults != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            //同意授权
            if (iMaterialPermissionsResult != null) {
                iMaterialPermissionsResult.onPermissionResultSuccess();
            }
        } else if (permissions != null && permissions.length > 0) {
            //权限拒绝
            MaterialPermissions.permissionsMessage(getContext(), permissions[0]);
        }
    }

    /**
     * 设置权限回调
     *
     * @param iMaterialPermissionsResult
     */
    public void setIMaterialPermissionsResult(IMaterialPermissionsResult iMaterialPermissionsResult) {
        // Replaces any earlier callback; null means a grant triggers nothing.
        this.iMaterialPermissionsResult = iMaterialPermissionsResult;
    }

}
