/*
 * Plugs the "door" host into the router framework. onCreate runs the parent's startup before
 * registering the host with the route, service, interceptor, degrade and fragment centers.
 * onDestroy runs the parent's teardown, unregisters the host from the same five centers in the
 * same order, and then empties ClassCache.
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

/**
 * 对应的模块名: door
 */
@Keep
public final class DoorModuleApplicationGeneratedDefault extends ModuleApplicationImpl {

    /**
     * This is the single key used for all registrations and unregistrations below, so it must
     * match the host used when the entries were registered.
     */
    @Override
    public String getHost() {
        return "door";
    }

    @Override
    public void initList() {
        super.initList();
    }

    @Override
    public void onCreate(Application application) {
        super.onCreate(application);
        RouterCenter.getInstance().register(getHost());
        ServiceCenter.getInstance().register(getHost());
        InterceptorCenter.getInstance().register(getHost());
        RouterDegradeCenter.getInstance().register(getHost());
        FragmentCenter.getInstance().register(getHost());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RouterCenter.getInstance().unregister(getHost());
        ServiceCenter.getInstance().unregister(getHost());
        InterceptorCenter.getInstance().unregister(getHost());
        RouterDegradeCenter.getInstance().unregister(getHost());
        FragmentCenter.getInstance().unregister(getHost());
        // Runs last and takes no host argument, so it is not limited to "door".
        ClassCache.clear();
    }

}
