/*
 * Route interceptor registered as "user.login". It lets a routed request continue only when the
 * stored user info reports a login, and otherwise opens the login screen.
 */
package com.taldabex.component.login.router;

import androidx.annotation.NonNull;

import com.taldabex.component.basemodule.userinfo.manager.UserInfoUtil;
import com.taldabex.component.login.view.activity.LoginActivity;
import com.xiaojinzi.component.anno.InterceptorAnno;
import com.xiaojinzi.component.impl.RouterInterceptor;

import com.blankj.utilcode.util.ActivityUtils;

/**
 * 说明:登录拦截器
 * 
 */
@InterceptorAnno("user.login")
public class LoginInterceptor implements RouterInterceptor {
    @Override
    public void intercept(@NonNull Chain chain) throws Exception {
        if (UserInfoUtil.instance().isLogin()) {
            chain.proceed(chain.request());
        } else {
            // Proceed is not called on this branch, so the intercepted request does not continue
            // from here.
            ActivityUtils.startActivity(LoginActivity.class);
        }
    }
}
