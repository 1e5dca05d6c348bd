/*
 * Callbacks driven by HomePresenter. loadHomeData may receive null when a request fails, and
 * finishLoad follows every outcome of the home data request.
 */
package com.taldabex.component.main.business.main.mvpview;

import com.taldabex.component.basemodule.activity.component.mvp.BaseMvpView;
import com.taldabex.component.main.business.guide.bean.ProjectBean;
import com.taldabex.component.main.business.main.bean.HomeBaseBean;

import java.util.List;

/**
 * 首页
 */
public interface HomeView extends BaseMvpView {

    void loadHomeData(List<HomeBaseBean> list);

    void loadDefaultProjectSuccess(ProjectBean projectBean);

    void finishLoad();
}
