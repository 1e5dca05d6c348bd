/* Stand-in for AndPermission 2.0.3 (not served): names the runtime permissions of a request. */
package com.yanzhenjie.permission.runtime.option;

import com.yanzhenjie.permission.runtime.PermissionRequest;

public interface RuntimeOption {

    PermissionRequest permission(String... permissions);
}
