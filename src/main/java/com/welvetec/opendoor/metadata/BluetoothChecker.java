/*
 * Checks whether the device declares the classic Bluetooth system feature, using the package
 * manager's feature list rather than the adapter state.
 */
package com.welvetec.opendoor.metadata;

import android.content.Context;
import android.content.pm.PackageManager;

public class BluetoothChecker {

    /**
     * @return 手机支持经典蓝牙（蓝牙开门失败时可再等网络开门的结果）
     */
    public static boolean isClassic(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH);
    }
}
