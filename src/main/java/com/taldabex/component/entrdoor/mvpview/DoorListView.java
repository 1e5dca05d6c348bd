/*
 * View callback receiving the IoT project id once the lookup answers.
 */
package com.taldabex.component.entrdoor.mvpview;

import com.taldabex.component.basemodule.activity.component.mvp.BaseMvpView;

public interface DoorListView extends BaseMvpView {
    void loadSzSuccess(String iotProjectId);
}
