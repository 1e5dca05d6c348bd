package com.taldabex.component.basemodule.permission;

import android.content.Context;

import com.yanzhenjie.permission.AndPermission;

/**
 * 运行时权限（AndPermission）。已全部授予时直接回调 onGranted；否则先向用户申请，
 * 全部同意回调 onGranted，有一项拒绝回调 onDenied，always 表示用户选了"不再询问"。
 */
public class AndPermissionUtils {

    public static void requestPermission(final Context context, final OnRequestPermissionListener listener, String... permissions) {
        // The chain runs asynchronously, and its result arrives later through the listener.
        // onDenied receives whether any of the denied permissions was permanently denied.
        AndPermission.with(context)
                .runtime()
                .permission(permissions)
                .onGranted(data -> listener.onGranted())
                .onDenied(data -> listener.onDenied(AndPermission.hasAlwaysDeniedPermission(context, data)))
                .start();
    }

    /**
     * Checks without asking the user; true only when every listed permission is already granted.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        return AndPermission.hasPermissions(context, permissions);
    }

    public interface OnRequestPermissionListener {

        void onGranted();

        void onDenied(boolean always);
    }
}
