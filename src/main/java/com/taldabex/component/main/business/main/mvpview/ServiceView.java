/*
 * Receives the grouped service menu from ServicePresenter; loading state and error toasts come
 * through the BaseMvpView methods.
 */
package com.taldabex.component.main.business.main.mvpview;

import com.taldabex.component.basemodule.activity.component.mvp.BaseMvpView;
import com.taldabex.component.main.business.main.bean.ServiceBean;

/**
 * 全部服务
 */
public interface ServiceView extends BaseMvpView {

    void loadDataSuccess(ServiceBean serviceBean);
}
