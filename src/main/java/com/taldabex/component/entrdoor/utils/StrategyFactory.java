/*
 * Looks up prebuilt door strategies by type code in a static map. The map holds a single
 * IotShenzhengDoorTypeStrategy instance under NORMAL (2), returned on every matching call. creator
 * returns null for any other code, including LINGLING.
 */
package com.taldabex.component.entrdoor.utils;

import com.taldabex.component.basemodule.door.base.IDoorTypeStrategy;
import com.taldabex.component.iotdoor.dooriml.IotShenzhengDoorTypeStrategy;

import java.util.HashMap;
import java.util.Map;

public class StrategyFactory {

    public static StrategyFactory factory = new StrategyFactory();

    /**
     * These codes differ from StrategyFactory1, where 1 is IOT_SHENZHENG and 2 is LINGLING.
     */
    public static final int LINGLING = 1;

    public static final int NORMAL = 2;

    public static Map strategyMap = new HashMap();

    static {
        strategyMap.put(NORMAL, new IotShenzhengDoorTypeStrategy());
    }

    public static StrategyFactory getInstance() {
        return factory;
    }

    public IDoorTypeStrategy creator(int type) {
        return (IDoorTypeStrategy) strategyMap.get(type);
    }

}
