/*
 * Contract pairing a view type with a presenter type, each built by a factory method.
 */
package com.taldabex.component.basemodule.mvp;

/**
 * <b>功能:</b>简化MVP实现，作为一个契约接口
 */
public interface BaseMvp<V extends BaseView, P extends BasePresenter> {

    P createPresenter();

    V createView();
}
