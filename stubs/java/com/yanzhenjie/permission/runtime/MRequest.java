/* Stand-in for AndPermission 2.0.3 (not served): asks through Android's runtime permission API from its own
   translucent RequestActivity (so the asking screen's own onRequestPermissionsResult is not involved) and reports the
   answer. */
package com.yanzhenjie.permission.runtime;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ActivityUtils;
import com.yanzhenjie.permission.Action;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MRequest implements PermissionRequest {

    private final Context mContext;
    private final String[] mPermissions;
    private Action<List<String>> mGranted;
    private Action<List<String>> mDenied;

    public MRequest(Context context, String[] permissions) {
        mContext = context;
        mPermissions = permissions;
    }

    @Override
    public PermissionRequest onGranted(Action<List<String>> granted) {
        mGranted = granted;
        return this;
    }

    @Override
    public PermissionRequest onDenied(Action<List<String>> denied) {
        mDenied = denied;
        return this;
    }

    @Override
    public void start() {
        List<String> denied = deniedOf(mContext, mPermissions);
        if (denied.isEmpty()) {
            dispatch();
            return;
        }
        RequestActivity.ask(mContext, denied.toArray(new String[0]), this);
    }

    void dispatch() {
        List<String> denied = deniedOf(mContext, mPermissions);
        if (denied.isEmpty()) {
            if (mGranted != null) {
                mGranted.onAction(Arrays.asList(mPermissions));
            }
        } else if (mDenied != null) {
            mDenied.onAction(denied);
        }
    }

    public static List<String> deniedOf(Context context, String[] permissions) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        return denied;
    }

    public static Activity hostOf(Context context) {
        return context instanceof Activity ? (Activity) context : ActivityUtils.getTopActivity();
    }
}
