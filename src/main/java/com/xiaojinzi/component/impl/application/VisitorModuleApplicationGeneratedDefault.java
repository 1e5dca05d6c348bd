/*
 * Connects the module with host "visitor" to five centers over its lifecycle. onCreate runs the
 * parent setup first, then passes getHost() to register on the router, service, interceptor,
 * degrade and fragment centers. onDestroy runs the parent teardown, unregisters the same host from
 * the same five centers, then calls ClassCache.clear(). initList adds nothing to the parent's
 * lists.
 */
package com.xiaojinzi.component.impl.application;

import android.app.Application;

import androidx.annotation.Keep;

import com.xiaojinzi.component.cache.ClassCache;
import com.xiaojinzi.component.impl.RouterCenter;
import com.xiaojinzi.component.impl.RouterDegradeCenter;
import com.xiaojinzi.component.impl.fragment.FragmentCenter;
import com.xiaojinzi.component.impl.interceptor.InterceptorCenter;
import com.xiaojinzi.component.impl.service.ServiceCenter;

@Keep
public final class VisitorModuleApplicationGeneratedDefault extends ModuleApplicationImpl {

    public VisitorModuleApplicationGeneratedDefault() {
    }

    
        /**
    * 实例化各个注册列表 {@link RouterBean} {@link IRouterLogic} {@link ActivityResultBean} 等等
    */
    @Override
    public void initList() {
        // Only the parent's lists are created; this module contributes no extra entries.
        super.initList();
            }

    @Override
    public void onCreate(Application application) {
        super.onCreate(application);
        RouterCenter.getInstance().register(this.getHost());
        ServiceCenter.getInstance().register(this.getHost());
        InterceptorCenter.getInstance().register(this.getHost());
        RouterDegradeCenter.getInstance().register(this.getHost());
        FragmentCenter.getInstance().register(this.getHost());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RouterCenter.getInstance().unregister(this.getHost());
        ServiceCenter.getInstance().unregister(this.getHost());
        InterceptorCenter.getInstance().unregister(this.getHost());
        RouterDegradeCenter.getInstance().unregister(this.getHost());
        FragmentCenter.getInstance().unregister(this.getHost());
        // Runs after all five unregister calls, so each center has dropped this host before the
        // cache is cleared.
        ClassCache.clear();
    }

    /**
    * 注意这里, 就相当于你的组件的名字, 或者二级主机用在实现路由跳转的域名, 在开启调试模式的情况下, 如果你的模块是 "user"
    * 那么只有使用 user://user/loginActivity 这一类型的 Url 才可以实现跳转, 使用 user://loginActivity 这种就不会跳转
    * 成功
    */
    @Override
    public String getHost() {
        // Every register and unregister call above reads this value, so the create-time and
        // destroy-time keys always match. Changing it moves the module to a different host.
        return "visitor";
    }

        }
