/*
 * Requests the full city list and drives the attached CityView through the request. Loading is
 * shown on start and hidden on completion, error or success. On failure the empty layout is hidden
 * and a failure toast is shown; on success the response goes to loadCitySuccess unchanged.
 */
package com.taldabex.component.city.presenter;

import com.taldabex.baselib.http.EasyHttp;
import com.taldabex.baselib.http.callback.CallBack;
import com.taldabex.baselib.http.exception.ApiException;
import com.taldabex.component.basemodule.activity.component.mvp.BaseMvpPresent;
import com.taldabex.component.city.bean.BrickCityCollectBean;
import com.taldabex.component.city.constants.CityApiCommonConstant;
import com.taldabex.component.city.mvpview.CityView;

public class CityPresenter extends BaseMvpPresent<CityView> {

    //获取城市
    public void getCityList(String lat, String lng){
        EasyHttp.get(CityApiCommonConstant.CITY_ALL)
                .execute(new CallBack<BrickCityCollectBean>() {
                    @Override
                    public void onStart() {
                        // getView() is called without a null check, so a view must still be
                        // attached when these callbacks run.
                        getView().showLoading();
                    }

                    @Override
                    public void onCompleted() {
                        getView().hideLoading();
                    }

                    @Override
                    public void onError(ApiException e) {
                        getView().hideLoading();
                        getView().hideEmptyLayout();
                        getView().showToast("获取数据失败");
                    }

                    @Override
                    public void onSuccess(BrickCityCollectBean cityBean) {
                        getView().hideLoading();
                        // No null check is made here, so loadCitySuccess must cope with whatever
                        // bean the callback delivers.
                        getView().loadCitySuccess(cityBean);
                    }
                });
    }
}
