/*
 * Presenter lifecycle: bind a view with registerView, read it with getView, release it with
 * destroy.
 */
package com.taldabex.component.basemodule.mvp;

public interface Presenter<V extends BaseView> {
    /**
     * 将V层view绑定到P层上
     */
    void registerView(V view);

    /**
     * 获取当前View对象
     */
    V getView();

    /**
     * 销毁当前View对象，和相关资源
     */
    void destroy();
}
