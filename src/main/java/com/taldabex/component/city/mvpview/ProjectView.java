/*
 * View contract for the project screen; ProjectPresenter hands it one flattened project list,
 * built from the grouped response, through loadListProjects.
 */
package com.taldabex.component.city.mvpview;

import com.taldabex.component.basemodule.activity.component.mvp.BaseMvpView;
import com.taldabex.component.city.bean.BrickProjectBean;
import com.taldabex.component.city.bean.BrickProjectGpsBean;

import java.util.List;

public interface ProjectView extends BaseMvpView {

    void loadProjectSuccess(BrickProjectGpsBean projectGpsBean);

    void loadListProjects(List<BrickProjectBean> projects);
}
