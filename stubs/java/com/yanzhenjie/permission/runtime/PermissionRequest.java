/* Stand-in for AndPermission 2.0.3 (not served): a runtime permission request; start() asks the user for the ones not
   yet granted, then calls onGranted with all of them or onDenied with those still denied. */
package com.yanzhenjie.permission.runtime;

import com.yanzhenjie.permission.Action;

import java.util.List;

/**
 * AndPermission's request also takes a rationale, which has no counterpart here.
 */
public interface PermissionRequest {

    PermissionRequest onGranted(Action<List<String>> granted);

    PermissionRequest onDenied(Action<List<String>> denied);

    void start();
}
