/*
 * Runtime permission helpers that handle one permission at a time. Each check reads the current
 * grant state and, when the permission is missing, starts the system request and reports false.
 * The Activity callback form instead runs IMaterialPermissionsResult at once when the permission
 * is already granted. The callback forms require a BasePermissionActivity or
 * BasePermissionFragment and hand the callback to it before checking. permissionsMessage maps a
 * denied permission to a toast naming its group.
 */
package com.taldabex.component.basemodule.permission;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.taldabex.component.basemodule.activity.BasePermissionActivity;
import com.taldabex.component.basemodule.fragment.BasePermissionFragment;
import com.taldabex.component.basemodule.utils.ToastUtil;

/**
 * 描述: Android6.0动态权限管理类
 */
public class MaterialPermissions implements DangerousPermissions, com.taldabex.component.basemodule.permission.RequestCode {

    /**
     * Marks parameters meant to take one of the DangerousPermissions names; it declares no
     * elements.
     */
    public @interface Permission {}

    public @interface RequestCode {}

    /**
     * 检查危险权限
     * @return true--表示已经被授权，false--还未被授权,发起系统权限请求
     */
    @TargetApi(Build.VERSION_CODES.M)
    public static boolean checkDangerousPermissions(Activity activity, int requestCode, @Permission String permission) {
        // When not granted, the request starts asynchronously and false is returned at once; the
        // outcome arrives later through the activity's permission-result callback with this
        // requestCode.
        if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
            return false;
        } else {
            return true;
        }
    }

    /**
     * 检查危险权限
     * @return true--表示已经被授权，false--还未被授权,发起系统权限请求
     */
    @TargetApi(Build.VERSION_CODES.M)
    public static boolean checkDangerousPermissions(Fragment fragment, int requestCode, @Permission String permission) {

        // Same as the Activity form, but the request goes through the fragment, so the result is
        // delivered to the fragment's own callback.
        if (ContextCompat.checkSelfPermission(fragment.getContext(), permission) != PackageManager.PERMISSION_GRANTED) {
            fragment.requestPermissions(new String[]{permission}, requestCode);
            return false;
        } else {
            return true;
        }

    }

    public static void permissionsMessage(Context context, String permission) {
        // Switching on a null permission throws NullPointerException; e.g. ACCESS_FINE_LOCATION
        // falls through to the shared location toast.
        switch (permission) {
            case ACCESS_COARSE_LOCATION:
            case ACCESS_FINE_LOCATION:
                ToastUtil.showToast(context, "未授权访问当前位置权限,请设置应用允许访问该权限");
                break;
            case GET_ACCOUNTS:
            case WRITE_CONTACTS:
            case READ_CONTACTS:
                ToastUtil.showToast(context, "未授权访问通讯录权限,请设置应用允许访问该权限");
                break;
            case CALL_PHONE:
            case READ_CALL_LOG:
            case READ_PHONE_STATE:
            case WRITE_CALL_LOG:
            case PROCESS_OUTGOING_CALLS:
            case ADD_VOICEMAIL:
            case USE_SIP:
                ToastUtil.showToast(context, "未授权手机通话相关权限,请设置应用允许访问该权限");
                break;
            case CAMERA:
                ToastUtil.showToast(context, "未授权相机权限,请设置应用允许访问该权限");
                break;
            case READ_EXTERNAL_STORAGE:
            case WRITE_EXTERNAL_STORAGE:
                ToastUtil.showToast(context, "未授权SD卡访问权限,请设置应用允许访问该权限");
                break;
            case RECORD_AUDIO:
                ToastUtil.showToast(context, "未授权麦克风访问权限,请设置应用允许访问该权限");
                break;
            case READ_SMS:
            case RECEIVE_WAP_PUSH:
            case RECEIVE_MMS:
            case RECEIVE_SMS:
            case SEND_SMS:
            case READ_CELL_BROADCASTS:
                ToastUtil.showToast(context, "未授权短信相关权限,请设置应用允许访问该权限");
                break;
            // Calendar permissions and any unlisted name land here and show no toast.
            default:
                break;
        }
    }

    /**
     * 检查危险权限，已授权时回调结果接口，未授权时发起系统权限请求
     */
    @TargetApi(Build.VERSION_CODES.M)
    public static void checkDangerousPermissions(Activity activity, @Permission String permission, IMaterialPermissionsResult materialPermissionsResult) {
        try {
            // Throws ClassCastException unless the activity extends BasePermissionActivity; the
            // catch below only logs, so neither the request nor the callback happens.
            BasePermissionActivity basePermissionActivity = (BasePermissionActivity) activity;
            // The callback is handed over before the grant check, so it is set even when the
            // permission is already granted.
            basePermissionActivity.setIMaterialPermissionsResult(materialPermissionsResult);
            if (ContextCompat.checkSelfPermission(basePermissionActivity, permission) != PackageManager.PERMISSION_GRANTED) {
                // Uses the fixed request code 100, unlike the other overloads, which take it from
                // the caller.
                ActivityCompat.requestPermissions(basePermissionActivity, new String[]{permission}, 100);
            } else if(materialPermissionsResult != null){
                materialPermissionsResult.onPermissionResultSuccess();
            }
        }catch (ClassCastException e){
            Log.e("MaterialPermissions", e.getMessage());
        }
    }

    /**
     * 检查危险权限
     * @return true--表示已经被授权，false--还未被授权,发起系统权限请求
     */
    @TargetApi(Build.VERSION_CODES.M)
    public static boolean checkDangerousPermissions(Fragment fragment, int requestCode, @Permission String permission, IMaterialPermissionsResult materialPermissionsResult) {

        try {
            // A fragment not extending BasePermissionFragment is logged and reported as false, the
            // same value as a pending request.
            BasePermissionFragment basePermissionFragment = (BasePermissionFragment) fragment;
            basePermissionFragment.setIMaterialPermissionsResult(materialPermissionsResult);
            if (ContextCompat.checkSelfPermission(basePermissionFragment.getContext(), permission) != PackageManager.PERMISSION_GRANTED) {
                basePermissionFragment.requestPermissions(new String[]{permission}, requestCode);
                return false;
            }
            // When the permission is already granted this returns true without invoking the
            // callback, unlike the Activity overload.
            return true;
        }catch (ClassCastException e){
            Log.e("MaterialPermissions", e.getMessage());
            return false;
        }

    }

}
