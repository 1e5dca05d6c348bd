/*
 * Pairs a view and presenter for logging out: IPresenter.logout starts the request, and the view
 * receives either the returned string through logoutSuccess or the ApiException through
 * logoutFailure.
 */
package com.taldabex.component.setting.contract;

import com.taldabex.baselib.http.exception.ApiException;
import com.taldabex.component.basemodule.activity.component.mvp.BaseMvpPresent;
import com.taldabex.component.basemodule.activity.component.mvp.BaseMvpView;

public interface SettingContract {

    interface IView extends BaseMvpView{
        void logoutSuccess(String data);
        void logoutFailure(ApiException e);
    }

    abstract class IPresenter extends BaseMvpPresent<IView>{
        public abstract void logout();
    }
}
