/*
 * Declares the interceptors for host "login". There are no global interceptors. One named
 * interceptor is added to the inherited interceptorMap after the parent's initInterceptorMap has
 * run.
 */
package com.xiaojinzi.component.impl.interceptor;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.List;

@Keep
public final class LoginInterceptorGenerated extends MuduleInterceptorImpl {

    public LoginInterceptorGenerated() {
    }

    /**
     * 这是全局拦截器，针对Module中的所有跳转都有效
     */
    @Override
    @NonNull
    public List<InterceptorBean> globalInterceptorList() {
        // The returned list is immutable and empty, so this module adds nothing that applies to
        // all of its jumps.
        return Collections.emptyList();
    }

    @Override
    public void initInterceptorMap() {
        super.initInterceptorMap();
        // Stores the class, not an instance, under "user.login". The key's prefix differs from
        // this module's host "login".
        this.interceptorMap.put("user.login", com.taldabex.component.login.router.LoginInterceptor.class);
    }

    /**
     * 注意这里, 就相当于你的组件的名字, 或者二级主机用在实现路由跳转的域名, 在开启调试模式的情况下, 如果你的模块是 "user"
     * 那么只有使用 user://user/loginActivity 这一类型的 Url 才可以实现跳转, 使用 user://loginActivity 这种就不会跳转
     * 成功
     */
    @Override
    public String getHost() {
        return "login";
    }

}
