/*
 * Router interceptor registered as "camera.permission". It requests the camera permission group on
 * the activity behind the route request before letting navigation continue.
 */
package com.taldabex.component.scan.route;

import androidx.annotation.NonNull;

import com.taldabex.component.basemodule.permission.AndPermissionUtils;
import com.xiaojinzi.component.anno.InterceptorAnno;
import com.xiaojinzi.component.impl.RouterInterceptor;

import com.blankj.utilcode.util.ToastUtils;
import com.yanzhenjie.permission.runtime.Permission;

/**
 * desc   : 相机权限请求及封装
 */
@InterceptorAnno("camera.permission")
public class CameraIntercept implements RouterInterceptor {
    @Override
    public void intercept(@NonNull Chain chain) throws Exception {
        AndPermissionUtils.requestPermission(chain.request().getRawActivity(), new AndPermissionUtils.OnRequestPermissionListener() {
            @Override
            public void onGranted() {
                // The request moves on only from the grant callback, so a denied permission never
                // reaches the target page.
                chain.proceed(chain.request());
            }

            @Override
            public void onDenied(boolean checked) {
                // On denial the chain is neither proceeded nor failed; the user only sees this
                // toast.
                ToastUtils.showShort("请开启相机权限");
            }
        }, Permission.Group.CAMERA);
    }
}
