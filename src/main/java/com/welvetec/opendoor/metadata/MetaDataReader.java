/*
 * Reads one application metadata entry from the package manifest and returns it as text.
 */
package com.welvetec.opendoor.metadata;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class MetaDataReader {
    
    /**
     * 从AndroidManifest.xml中读取key对应的value值
     */
    public static String getMetaDataValue(Context context, String key) {
        String value = "";
        // A missing key, a value that is neither Integer nor String, or any lookup failure all
        // yield "".
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo appInfo = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (appInfo.metaData != null) {
                Object target = appInfo.metaData.get(key);
                if (target != null) {
                    if (target instanceof Integer) {
                        // An Integer is widened to long before formatting, so 42 becomes "42".
                        value = String.valueOf(((Integer) target).longValue());
                    } else if (target instanceof String) {
                        value = String.valueOf(target);
                    }
                }
            }
        } catch (Exception e) {
        }
        return value;
    }
}
