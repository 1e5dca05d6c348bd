/* Stand-in for AndPermission 2.0.3 (not served): the callback of a permission request, given the permissions. */
package com.yanzhenjie.permission;

public interface Action<T> {

    void onAction(T data);
}
