/*
 * Maps each door type code to the package and simple class name of its strategy. StrategyFactory1
 * joins the two with a dot and instantiates the class by reflection. For example, type 1 gives
 * com.taldabex.component.iotdoor.dooriml.IotShenzhengDoorTypeStrategy.
 */
package com.taldabex.component.entrdoor.utils;

public enum OpenDoorMode {

    // type  packageName  className
    IOT_SHENZHENG_MODE(StrategyFactory1.IOT_SHENZHENG, "com.taldabex.component.iotdoor.dooriml", "IotShenzhengDoorTypeStrategy"),
    LINGLING_MODE(StrategyFactory1.LINGLING, "com.taldabex.component.lingdoor.dooriml", "LingDoorTypeStrategy");


    /**
     * Type codes reuse StrategyFactory1's constants, which are also the keys of its lookup map.
     */
    public final int type;
    public final String packageName;
    public final String className;

    OpenDoorMode(int type, String packageName, String className) {
        this.type = type;
        this.packageName = packageName;
        this.className = className;
    }

    public String getClassName() {
        return className;
    }

    public String getPackageName() {
        return packageName;
    }


    public int getType() {
        return type;
    }
}
