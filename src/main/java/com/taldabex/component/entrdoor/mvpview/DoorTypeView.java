/*
 * View callbacks for the pass-mode screen: show the mode list, and confirm a default-mode change.
 */
package com.taldabex.component.entrdoor.mvpview;

import com.taldabex.component.basemodule.activity.component.mvp.BaseMvpView;
import com.taldabex.component.basemodule.bean.DoorType;

import java.util.List;

public interface DoorTypeView extends BaseMvpView {
    void loadDoorType(List<DoorType> list);

    void changeOpenDoorSuccess();
}
