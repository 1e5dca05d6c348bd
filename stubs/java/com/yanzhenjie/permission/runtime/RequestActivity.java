/* Stand-in for AndPermission 2.0.3 (not served): the translucent screen that asks Android for the permissions of one
   MRequest and hands the user's answer back to it. */
package com.yanzhenjie.permission.runtime;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

public class RequestActivity extends Activity {

    private static final String KEY_ID = "permission_request_id";
    private static final String KEY_PERMISSIONS = "permission_request_permissions";
    private static final Map<Integer, MRequest> PENDING = new HashMap<>();
    private static int nextId;

    static synchronized void ask(Context context, String[] permissions, MRequest request) {
        int id = ++nextId;
        PENDING.put(id, request);
        Intent intent = new Intent(context, RequestActivity.class).putExtra(KEY_ID, id).putExtra(KEY_PERMISSIONS, permissions);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            requestPermissions(getIntent().getStringArrayExtra(KEY_PERMISSIONS), 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        MRequest request;
        synchronized (RequestActivity.class) {
            request = PENDING.remove(getIntent().getIntExtra(KEY_ID, 0));
        }
        finish();
        if (request != null) {
            request.dispatch();
        }
    }
}
