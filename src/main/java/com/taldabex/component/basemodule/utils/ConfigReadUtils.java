/*
 * Reads app configuration at startup. Manifest meta-data holds either plain strings or the id of a
 * raw JSON resource with configs for the dev, qa and api environments. setBaseAppConfig parses
 * that JSON, picks the config for BaseDataConfig.getEnv() and passes it to setAppData. setAppData
 * stores it in BaseConstants.appConfig and settles the unique id in
 * BaseConstants.QD_UNIQUE_ID_VALUE.
 */
package com.taldabex.component.basemodule.utils;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.taldabex.component.basemodule.base.BaseDataConfig;
import com.taldabex.component.basemodule.base.cache.BaseSpManager;
import com.taldabex.component.basemodule.bean.AppConfig;
import com.taldabex.component.basemodule.bean.BaseAppCommon;
import com.taldabex.component.basemodule.bean.ImportantConfig;
import com.taldabex.component.basemodule.constants.BaseConstants;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ResourceUtils;

public class ConfigReadUtils {

    public static String getApplicationMetaData(String item) {
        ApplicationInfo appInfo = null;
        // A missing package only logs the stack trace; appInfo stays null and the method returns
        // "".
        try {
            appInfo = BaseDataConfig.getApplication().getPackageManager()
                    .getApplicationInfo(BaseDataConfig.getApplicationContext().getPackageName(),
                            PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (appInfo != null && appInfo.metaData != null) {
            String ret = appInfo.metaData.getString(item);
            // This also covers a missing key, or a value that is not a string, since
            // Bundle.getString returns null for both.
            return StringUtils.isEmpty(ret) ? "" : ret;
        }
        return "";
    }

    public static void setAppData(AppConfig appConfig) {
        ImportantConfig importantConfig = BaseSpManager.getInstance().
                getImportantConfig();
        // The first unique id saved in ImportantConfig wins. With "A" stored and a config carrying
        // "B", QD_UNIQUE_ID_VALUE becomes "A". Only when no config or an empty id is stored is the
        // config's id saved and used.
        if (importantConfig != null) {//原有配置
            if (!StringUtils.isEmpty(importantConfig.getUniqueId())) { //有独有标识
                BaseConstants.QD_UNIQUE_ID_VALUE = importantConfig.getUniqueId();
            } else { //没有独有标识
                importantConfig.setUniqueId(appConfig.getQd_unique_id());
                BaseSpManager.getInstance().setImportantConfig(importantConfig);
                BaseConstants.QD_UNIQUE_ID_VALUE = appConfig.getQd_unique_id();
            }
        } else {
            ImportantConfig config = new ImportantConfig();
            config.setUniqueId(appConfig.getQd_unique_id());
            BaseSpManager.getInstance().setImportantConfig(config);
            BaseConstants.QD_UNIQUE_ID_VALUE = appConfig.getQd_unique_id();
        }

        BaseConstants.appConfig = appConfig;
        LogUtils.dTag("jdoe", JSON.toJSONString(appConfig));
    }



    /**
     * The manifest entry under APP_CONFIG holds a resource id; ResourceUtils.readRaw2String loads that resource as JSON,
     * which is parsed into per-environment configs.
     */
    public static void setBaseAppConfig() {
        ApplicationInfo appInfo = null;
        try {
            appInfo = BaseDataConfig.getApplication().getPackageManager()
                    .getApplicationInfo(BaseDataConfig.getApplicationContext().getPackageName(),
                            PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        if (appInfo != null && appInfo.metaData != null) {
            Bundle bundle = appInfo.metaData;
            // Bundle.getInt returns 0 when the key is absent.
            int resId = bundle.getInt(BaseConstants.APP_CONFIG);
            String jsonStr = ResourceUtils.readRaw2String(resId);
            BaseAppCommon appCommon = JSON.parseObject(jsonStr, BaseAppCommon.class);
            if (appCommon != null) {
                // Any environment other than these three leaves BaseConstants.appConfig and the
                // unique id unchanged.
                if (StringUtils.equals(BaseDataConfig.getEnv(), "dev")){
                    setAppData(appCommon.getEnv_dev());
                } else if (StringUtils.equals(BaseDataConfig.getEnv(), "qa")){
                    setAppData(appCommon.getEnv_qa());
                }else if (StringUtils.equals(BaseDataConfig.getEnv(), "api")){
                    setAppData(appCommon.getEnv_api());
                }
            }

        }
    }
}
