/*
 * Binds a service for host "main". After the parent's setup, onCreate registers the MainService
 * interface class with ServiceManager, together with a SingletonCallable whose getRaw builds a
 * MainServiceIml. After the parent's teardown, onDestroy unregisters the same interface class.
 */
package com.xiaojinzi.component.impl.service;

import android.app.Application;

import androidx.annotation.Keep;

import com.xiaojinzi.component.support.SingletonCallable;

@Keep
public final class MainServiceGenerated extends MuduleServiceImpl {

    public MainServiceGenerated() {
    }

    @Override
    public void onCreate(Application application) {
        super.onCreate(application);
        // getRaw only constructs the implementation. When it is called, and how often, is left to
        // SingletonCallable and ServiceManager.
        ServiceManager.register(com.taldabex.component.basemodule.service.MainService.class, new SingletonCallable<com.taldabex.component.main.service.MainServiceIml>() {
            @Override
            public com.taldabex.component.main.service.MainServiceIml getRaw() {
                return new com.taldabex.component.main.service.MainServiceIml();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The interface class is the key, so it must be the same type that was registered in
        // onCreate.
        ServiceManager.unregister(com.taldabex.component.basemodule.service.MainService.class);
    }

    /**
     * 注意这里, 就相当于你的组件的名字, 或者二级主机用在实现路由跳转的域名, 在开启调试模式的情况下, 如果你的模块是 "user"
     * 那么只有使用 user://user/loginActivity 这一类型的 Url 才可以实现跳转, 使用 user://loginActivity 这种就不会跳转
     * 成功
     */
    @Override
    public String getHost() {
        return "main";
    }

}
