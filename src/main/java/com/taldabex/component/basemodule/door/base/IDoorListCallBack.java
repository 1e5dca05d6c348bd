/*
 * Delivers the doors found by an open-door-list request, as QDoorBean entries.
 */
package com.taldabex.component.basemodule.door.base;

import com.taldabex.component.basemodule.door.bean.QDoorBean;

import java.util.List;

public interface IDoorListCallBack {

    void onGetOpenableDoors(List<QDoorBean> doors);

}
