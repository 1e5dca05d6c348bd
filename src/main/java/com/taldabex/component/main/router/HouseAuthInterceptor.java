/*
 * Guards router navigations that use the "house.auth" interceptor. A request goes on only when the
 * shared UserConstants.isHaveHouse flag is set; otherwise it is dropped and the house
 * authentication page opens instead.
 */
package com.taldabex.component.main.router;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.taldabex.component.main.global.constants.UserConstants;
import com.taldabex.component.main.global.page.PageHelper;
import com.xiaojinzi.component.anno.InterceptorAnno;
import com.xiaojinzi.component.impl.RouterInterceptor;

import com.blankj.utilcode.util.ActivityUtils;

/**
 * @description 房屋认证拦截器
 */
@InterceptorAnno("house.auth")
public class HouseAuthInterceptor implements RouterInterceptor {

    @Override
    public void intercept(@NonNull Chain chain) throws Exception {
        Activity currentActivity = chain.request().getRawActivity();
        if (UserConstants.isHaveHouse) {
            chain.proceed(chain.request());
        } else {
            // With no raw activity on the request, the navigation is dropped silently and no
            // authentication page opens.
            if (currentActivity == null) {
                return;
            }
            // Opens on the top activity from ActivityUtils, not on the request's activity;
            // chain.proceed is not called, so the original route is not continued.
            PageHelper.startHouseAuth(ActivityUtils.getTopActivity());
        }


    }
}
