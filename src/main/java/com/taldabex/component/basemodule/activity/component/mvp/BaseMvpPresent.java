/*
 * Gives presenters a view without handing out the activity directly. attach keeps only a weak
 * reference and publishes a dynamic proxy as the view. View calls reach the activity while it is
 * attached and still reachable, and become calls that return null after detach or collection.
 */
package com.taldabex.component.basemodule.activity.component.mvp;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * 基类的presenter，负责业务的具体实现，并同时负责与view进行【解耦】操作
 */
public abstract class BaseMvpPresent<V extends BaseMvpView> {
    public V mProxyView;
    public WeakReference<BaseMvpView> wrf;
    /**
     * 绑定view，一般在初始化中调用该方法进行简单的绑定
     */
    public void attach(BaseMvpView view) {
        wrf = new WeakReference<>(view);
        //此处为JDK的动态代理类方式,目的是中间代理类可以管理view回调（防止内存溢出）
        mProxyView = (V)Proxy.newProxyInstance(view.getClass().getClassLoader(), collectInterfaces(view.getClass()), new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                // Every BaseMvpView method returns void, so returning null while unbound causes no
                // failure for them.
                if(wrf != null && wrf.get() != null){
                    return method.invoke(wrf.get(), args);
                }
                return null;
            }
        });
    }

    /**
     * 解绑view，在需要时可用该方法直接解绑view
     */
    public void detach() {
        // Requires a prior attach and suits one call per attach, since wrf is dereferenced
        // directly. mProxyView is kept, so callers still holding it get calls that do nothing.
        wrf.clear();
        wrf = null;
    }

    /**
     * 获取view的代理对象
     */
    public V getView() {
        return mProxyView;
    }

    private static Class<?>[] collectInterfaces(Class<?> clazz) {
        Set<Class<?>> set = new LinkedHashSet<>();
        // The LinkedHashSet drops interfaces repeated along the class chain, which
        // Proxy.newProxyInstance would reject as duplicates, and keeps their declaration order.
        for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
            set.addAll(Arrays.asList(c.getInterfaces()));
        }
        return set.toArray(new Class<?>[0]);
    }
}
