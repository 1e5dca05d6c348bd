/*
 * Gates navigation to the door page on location permission. It unwraps the DoorParam from the
 * request. For type "1", the route continues only once the location group is granted. Any other
 * type, or a null DoorParam, continues at once. The router registers this interceptor under the
 * name given in InterceptorAnno.
 */
package com.taldabex.component.entrdoor.route;

import android.app.Activity;
import android.os.Build;

import androidx.annotation.NonNull;

import com.taldabex.component.basemodule.door.bean.DoorParam;
import com.taldabex.component.basemodule.permission.AndPermissionUtils;
import com.xiaojinzi.component.anno.InterceptorAnno;
import com.xiaojinzi.component.impl.RouterInterceptor;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.yanzhenjie.permission.runtime.Permission;

@InterceptorAnno("door.location.permission")
public class DoorPageInterceptor implements RouterInterceptor {

    @Override
    public void intercept(@NonNull Chain chain) throws Exception {

        Activity activity = chain.request().getRawActivity();
        // The request's "doorBean" entry is itself a Bundle whose own "doorBean" entry holds the
        // DoorParam, matching how DoorRouterIml nests it.
        DoorParam bean = (DoorParam) chain.request().bundle.getBundle("doorBean").getSerializable("doorBean");
        if (bean != null && StringUtils.equalsIgnoreCase(bean.getType(), "1")) {
            // 需要位置信息

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                // 低于 Android 6.0 的机器无需动态授权，直接放行
                chain.proceed(chain.request());
                return;
            }

            AndPermissionUtils.requestPermission(activity, new AndPermissionUtils.OnRequestPermissionListener() {
                @Override
                public void onGranted() {
                    chain.proceed(chain.request());
                }

                @Override
                public void onDenied(boolean always) {
                    ToastUtils.showShort("使用蓝牙开门需要获取您的定位权限");
                }
            }, Permission.Group.LOCATION);

        } else {

            chain.proceed(chain.request());

        }


    }

}
