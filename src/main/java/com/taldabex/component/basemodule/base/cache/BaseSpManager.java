package com.taldabex.component.basemodule.base.cache;

import com.taldabex.component.basemodule.base.BaseDataConfig;
import com.taldabex.component.basemodule.bean.CityProject;
import com.taldabex.component.basemodule.bean.ImportantConfig;
import com.taldabex.component.basemodule.sp.SPUtil;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.StringUtils;

/**
 * Holds app-wide values in the shared-preferences file "SpBase"; objects are stored as JSON
 * strings produced by GsonUtils and read back with GsonUtils.
 */
public class BaseSpManager {

    public static final String SP_KEY_ANDROID = "android_id";
    public static final String SP_KEY_YM_PUSH_TOKEN = "um_token";
    public static final String SP_KEY_USER_TOKEN = "user_token";
    public static final String SP_KEY_CITY_PROJECT = "city_project";
    public static final String SP_KEY_IMPORTANCE_CONFIG = "important_config";
    public static final String SP_KEY_LOCATION = "gd_location";
    public static final String SP_KEY_ENABLE_DOOR = "enable_door";
    public static final String SP_KEY_OPEN_DOOR_TYPE = "open_door_type";

    /**
     * Created lazily by getInstance with no locking, so two threads calling it first at the same
     * moment can each build their own instance.
     */
    public static BaseSpManager instance;

    public SPUtil appSp;

    public static BaseSpManager getInstance() {
        if (null == instance) {
            instance = new BaseSpManager();
        }
        return instance;
    }

    /**
     * Needs BaseDataConfig to already hold the application context; calling this before that is
     * set up hands SPUtil a missing context.
     */
    public BaseSpManager() {
        appSp = new SPUtil(BaseDataConfig.getApplicationContext(), "SpBase");
    }

    public void setUmToken(String token) {
        appSp.setValue(SP_KEY_YM_PUSH_TOKEN, token);
    }

    public String getUmToken() {
        return appSp.getValue(SP_KEY_YM_PUSH_TOKEN, "");
    }

    public void setUserToken(String token) {
        appSp.setValue(SP_KEY_USER_TOKEN, token);
    }

    public String getUserToken() {
        return appSp.getValue(SP_KEY_USER_TOKEN, "");
    }

    public void setCityProject(CityProject cityProject) {
        appSp.setValue(SP_KEY_CITY_PROJECT, GsonUtils.toJson(cityProject));
    }

    /**
     * Stores the default community's id and name; when it is the stored one, what is stored for it (its brick project
     * id) stays.
     */
    public void setCityProject(String projectId, String projectName) {
        CityProject cityProject = getCityProject();
        if (cityProject == null || !projectId.equals(cityProject.getProjectId())) {
            cityProject = new CityProject();
        }
        cityProject.setProjectId(projectId);
        cityProject.setProjectName(projectName);
        setCityProject(cityProject);
    }

    /**
     * Returns null when nothing has been stored or the stored string is empty as judged by StringUtils.isEmpty;
     * otherwise the JSON is parsed back into a CityProject.
     */
    public CityProject getCityProject() {
        String key = appSp.getValue(SP_KEY_CITY_PROJECT, "");
        if (StringUtils.isEmpty(key)) {
            return null;
        }
        return GsonUtils.fromJson(key, CityProject.class);
    }

    public void setImportantConfig(ImportantConfig importantConfig) {
        appSp.setValue(SP_KEY_IMPORTANCE_CONFIG, GsonUtils.toJson(importantConfig));
    }

    /**
     * Returns null when no config has been saved; otherwise the JSON is parsed back into an
     * ImportantConfig.
     */
    public ImportantConfig getImportantConfig() {
        String key = appSp.getValue(SP_KEY_IMPORTANCE_CONFIG, "");
        if (StringUtils.isEmpty(key)) {
            return null;
        }
        return GsonUtils.fromJson(key, ImportantConfig.class);
    }


    public <T> void putObj(String key, T object) {
        appSp.setValue(key, GsonUtils.toJson(object));
    }

    /**
     * Only an exact empty string counts as absent here, unlike the StringUtils.isEmpty check used by the typed
     * getters; any other stored text goes to GsonUtils for parsing.
     */
    public <T> T getObj(String key, Class<T> tClass) {
        String objJson = appSp.getValue(key, "");
        if ("".equals(objJson)) {
            return null;
        }
        return GsonUtils.fromJson(objJson, tClass);
    }

    public void setAndroidId(String androidId) {
        appSp.setValue(SP_KEY_ANDROID, androidId);
    }

    public String getAndroidId() {
        return appSp.getValue(SP_KEY_ANDROID, "");
    }

    public void setEnableDoor(boolean enable) {
        appSp.setValue(SP_KEY_ENABLE_DOOR, enable);
    }

    public boolean getEnableDoor() {
        return appSp.getValue(SP_KEY_ENABLE_DOOR, false);
    }

    public void setDefaultDoorType(String openDoorType) {
        appSp.setValue(SP_KEY_OPEN_DOOR_TYPE, openDoorType);
    }

    /**
     * When no type has been saved this returns "1", so callers always get a non-empty default.
     */
    public String getDefaultDoorType() {
        return appSp.getValue(SP_KEY_OPEN_DOOR_TYPE, "1");
    }

}
