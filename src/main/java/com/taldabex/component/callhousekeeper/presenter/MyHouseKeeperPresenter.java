/*
 * Abstract presenter tied to IMyHouseKeeperView through BasePresenter. Subclasses implement the
 * room-scoped housekeeper-info request.
 */
package com.taldabex.component.callhousekeeper.presenter;

import com.taldabex.component.basemodule.mvp.BasePresenter;
import com.taldabex.component.callhousekeeper.ivew.IMyHouseKeeperView;

public abstract class MyHouseKeeperPresenter extends BasePresenter<IMyHouseKeeperView> {
    //获取管家信息
    public abstract void getHouseKeeperInfo(String roomId);
}
