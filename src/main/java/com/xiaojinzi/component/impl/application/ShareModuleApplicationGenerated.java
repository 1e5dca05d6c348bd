/*
 * Attaches the "share" host to the framework. During initList it also places a
 * ShareRegisterApplication into the inherited moduleAppList. onCreate runs the parent's startup,
 * then registers the host with the route, service, interceptor, degrade and fragment centers.
 * onDestroy runs the parent's teardown, unregisters the host in the same order, and clears
 * ClassCache.
 */
package com.xiaojinzi.component.impl.application;

import android.app.Application;

import androidx.annotation.Keep;

import com.taldabex.component.share.app.ShareRegisterApplication;
import com.xiaojinzi.component.cache.ClassCache;
import com.xiaojinzi.component.impl.RouterCenter;
import com.xiaojinzi.component.impl.RouterDegradeCenter;
import com.xiaojinzi.component.impl.fragment.FragmentCenter;
import com.xiaojinzi.component.impl.interceptor.InterceptorCenter;
import com.xiaojinzi.component.impl.service.ServiceCenter;

/**
 * 对应的模块名: share
 */
@Keep
public final class ShareModuleApplicationGenerated extends ModuleApplicationImpl {

    @Override
    public String getHost() {
        // ShareModuleApplicationGeneratedDefault returns the same string, so both classes register
        // under "share".
        return "share";
    }

    @Override
    public void initList() {
        super.initList();
        // This is appended after super.initList has run. It is the only entry this class adds, and
        // the Default variant has no such entry.
        moduleAppList.add(new ShareRegisterApplication());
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
        ClassCache.clear();
    }

}
