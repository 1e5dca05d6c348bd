/*
 * Keeps app-level settings in the "SpMain" preference store: ad data, user config and app config
 * as Gson JSON strings, plus boolean flags for first use and the update dialog. Each object setter
 * writes an empty string for null, and each getter turns an empty or missing value back into null,
 * so a cleared value and a value never set look the same. The single instance is created on the
 * first getInstance call.
 */
package com.taldabex.component.main.global.cache;

import com.taldabex.component.basemodule.base.BaseDataConfig;
import com.taldabex.component.basemodule.bean.AppNormalConfig;
import com.taldabex.component.basemodule.bean.UserConfigBean;
import com.taldabex.component.basemodule.sp.SPUtil;
import com.taldabex.component.main.business.guide.bean.AdData;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.StringUtils;

public class AppCommonSpManager {
    public static final String SP_KEY_AD_DATA = "ad_data";
    public static final String SP_KEY_USER_CONFIG = "user_config";
    public static final String SP_KEY_APP_NORMAL_CONFIG = "app_normal_config";
    public static final String SP_KEY_ISFIRSTUSE = "isFirstUse";
    public static final String SP_KEY_APP_SHOW_UPDATE_DIALOG = "app_show_update_dialog";
    /**
     * This is the preference file that every getter and setter in this class reads and writes.
     */
    public SPUtil appSp;

    public static AppCommonSpManager instance;

    public AppCommonSpManager() {
        appSp = new SPUtil(BaseDataConfig.getApplicationContext(), "SpMain");
    }

    /**
     * The instance is created on the first call; the constructor binds appSp to the application
     * context from BaseDataConfig, which must be available by then.
     */
    public static AppCommonSpManager getInstance() {
        if (instance == null) {

            instance = new AppCommonSpManager();
        }

        return instance;
    }


    public AdData getAdData() {
        // Because the default is "", a missing key and a cleared value both return null.
        String adString = appSp.getValue(SP_KEY_AD_DATA, "");
        if (StringUtils.isEmpty(adString)) {
            return null;
        }
        return GsonUtils.fromJson(adString, AdData.class);
    }

    public void setAdData(AdData adData) {
        if (adData == null) {
            appSp.setValue(SP_KEY_AD_DATA, "");
        } else {
            appSp.setValue(SP_KEY_AD_DATA, GsonUtils.toJson(adData));
        }
    }

    public UserConfigBean getUserConfig() {
        String userConfig = appSp.getValue(SP_KEY_USER_CONFIG, "");
        if (StringUtils.isEmpty(userConfig)) {
            return null;
        }
        return GsonUtils.fromJson(userConfig, UserConfigBean.class);
    }

    public void setUserConfig(UserConfigBean configBean) {
        if (configBean == null) {
            appSp.setValue(SP_KEY_USER_CONFIG, "");
        } else {
            appSp.setValue(SP_KEY_USER_CONFIG, GsonUtils.toJson(configBean));
        }
    }

    public AppNormalConfig getAppNormalConfig() {
        String normalConfig = appSp.getValue(SP_KEY_APP_NORMAL_CONFIG, "");
        if (StringUtils.isEmpty(normalConfig)) {
            return null;
        }
        return GsonUtils.fromJson(normalConfig, AppNormalConfig.class);
    }

    public void setAppNormalConfig(AppNormalConfig appNormalConfig) {
        if (appNormalConfig == null) {
            appSp.setValue(SP_KEY_APP_NORMAL_CONFIG, "");
        } else {
            appSp.setValue(SP_KEY_APP_NORMAL_CONFIG, GsonUtils.toJson(appNormalConfig));
        }
    }

    public void setFirstUser(boolean first) {
        appSp.setValue(SP_KEY_ISFIRSTUSE, first);
    }

    public boolean getfirstUsed() {
        // The default is true, so a fresh install reports first use until setFirstUser(false) is
        // called.
        return appSp.getValue(SP_KEY_ISFIRSTUSE, true);

    }
    public void setAppShowUpdateDialog(boolean show) {
        appSp.setValue(SP_KEY_APP_SHOW_UPDATE_DIALOG, show);
    }

    public boolean getAppShowUpdateDialog() {
        // The default is true when the flag has never been set.
        return appSp.getValue(SP_KEY_APP_SHOW_UPDATE_DIALOG, true);
    }

    public void setAppShowUpdateDialog(String key,boolean show) {
        // The key is appended directly to the base key; for example, key "abc" stores the flag
        // under "app_show_update_dialogabc". Each key gets its own flag, which defaults to true.
        appSp.setValue(SP_KEY_APP_SHOW_UPDATE_DIALOG+key, show);
    }

    public boolean getAppShowUpdateDialog(String key) {
        return appSp.getValue(SP_KEY_APP_SHOW_UPDATE_DIALOG+key, true);
    }
}
