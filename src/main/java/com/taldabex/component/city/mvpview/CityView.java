/*
 * View contract for the city screen; CityPresenter hands the fetched city response to
 * loadCitySuccess.
 */
package com.taldabex.component.city.mvpview;

import com.taldabex.component.basemodule.activity.component.mvp.BaseMvpView;
import com.taldabex.component.city.bean.BrickCityCollectBean;

public interface CityView extends BaseMvpView {

    void loadCitySuccess(BrickCityCollectBean cityCollectBean);
}
