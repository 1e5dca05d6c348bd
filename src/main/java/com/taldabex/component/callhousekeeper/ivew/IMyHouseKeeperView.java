/*
 * Callbacks that the presenter invokes when the housekeeper-info request finishes: success with
 * the unwrapped DTO, which may be null, or failure with the ApiException.
 */
package com.taldabex.component.callhousekeeper.ivew;

import com.taldabex.baselib.http.exception.ApiException;
import com.taldabex.component.basemodule.mvp.BaseView;
import com.taldabex.component.callhousekeeper.bean.HouseKeeperDto;

public interface IMyHouseKeeperView extends BaseView {
    void getHouseKeeperInfoSuccess(HouseKeeperDto dto);
    void getHouseKeeperInfoFailure(ApiException exception);
}
