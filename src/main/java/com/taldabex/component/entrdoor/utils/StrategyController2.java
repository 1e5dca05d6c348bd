/*
 * Holds one shared controller whose single method stores, on each call, a freshly loaded strategy
 * for the given type.
 */
package com.taldabex.component.entrdoor.utils;

import android.content.Context;

import com.taldabex.component.basemodule.door.base.IDoorCallBack;
import com.taldabex.component.basemodule.door.base.IDoorTypeStrategy;
import com.taldabex.component.basemodule.door.bean.DoorParam;

/**
 * Picks a strategy from StrategyFactory1 but calls nothing on it.
 */
public class StrategyController2 {
    public static StrategyController2 factory = new StrategyController2();
    public IDoorTypeStrategy doorTypeStrategy;

    public static StrategyController2 getInstance() {
        return factory;
    }

    /**
     * An unmapped type makes creator throw RuntimeException, so doorTypeStrategy keeps its
     * previous value.
     */
    public void handleDoorType(Context activity, int type, DoorParam parameters, IDoorCallBack iDoorCallBack){
        doorTypeStrategy = StrategyFactory1.getInstance().creator(type);
    }
}
