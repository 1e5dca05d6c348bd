/*
 * Base presenter that holds its view only through a weak reference, so getView returns null once
 * the view is garbage-collected or after destroy has run.
 */
package com.taldabex.component.basemodule.mvp;

import java.lang.ref.WeakReference;

public abstract class BasePresenter<V extends BaseView> implements Presenter<V> {

    public WeakReference<V> wrf;// View接口类型的弱引用

    public static <T> T checkNotNull(T v) {
        if (v == null) {
            throw new NullPointerException();
        }
        return v;
    }

    @Override
    public void registerView(V view) {
        wrf = new WeakReference<>(view);
    }

    @Override
    public void destroy() {
        if (null != wrf) {
            wrf.clear();
            wrf = null;
        }
        // Runs after the reference is dropped, even if no view was ever registered, so getView
        // already returns null inside onViewDestroy.
        onViewDestroy();
    }

    public abstract void onViewDestroy();

    @Override
    public V getView() {
        if (wrf == null || wrf.get() == null) {
            return null;
        }
        return wrf.get();
    }


}
