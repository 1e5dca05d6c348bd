/*
 * Asks StrategyController for the IoT project id of a project and hands the answer to the view's
 * loadSzSuccess.
 */
package com.taldabex.component.entrdoor.presenter;

import android.content.Context;

import com.taldabex.component.basemodule.activity.component.mvp.BaseMvpPresent;
import com.taldabex.component.basemodule.door.base.IDoorProjectIdCallBack;
import com.taldabex.component.entrdoor.mvpview.DoorListView;
import com.taldabex.component.entrdoor.utils.StrategyController;

public class DoorListPresenter extends BaseMvpPresent<DoorListView> {
    /**
     * Must be set before getSZProjectId, which passes it on unchanged.
     */
    public Context mContext;
    public void getSZProjectId(String projectId) {
        StrategyController.getInstance().getProjectId(mContext, 1, projectId, new IDoorProjectIdCallBack() {
            @Override
            public void onProjectIdCallBack(String iOtProjectId) {
                // Forwards the id with no null or empty check.
                getView().loadSzSuccess(iOtProjectId);
            }
        });
    }
}
