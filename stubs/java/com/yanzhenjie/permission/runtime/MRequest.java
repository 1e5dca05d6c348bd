/* Stand-in for AndPermission 2.0.3 (not served): asks through Android's runtime permission API
   (Fragment.requestPermissions on a headless fragment of the context's activity, or of the top activity when the
   context is none) and reports the answer. */
package com.yanzhenjie.permission.runtime;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.ActivityUtils;
import com.yanzhenjie.permission.Action;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MRequest implements PermissionRequest {

    private static final String TAG = "AndPermission.request";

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
        Activity activity = hostOf(mContext);
        if (!(activity instanceof FragmentActivity) || activity.isFinishing()) {
            dispatch();
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.request = this;
        ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction()
                .add(fragment, TAG).commitNowAllowingStateLoss();
        fragment.requestPermissions(denied.toArray(new String[0]), 1);
    }

    private void dispatch() {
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

    /** receives the user's answer and removes itself */
    public static class RequestFragment extends Fragment {
        MRequest request;

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            getParentFragmentManager().beginTransaction().remove(this).commitNowAllowingStateLoss();
            if (request != null) {
                request.dispatch();
            }
        }
    }
}
