/*
 * Holds application-wide setup and configuration lookups as static state. init stores the
 * Application, reads the per-channel configuration, decrypts keys into BaseConstants, and sets up
 * the HTTP client and the cache. getEnv and getUniqueId take the stored ImportantConfig first,
 * then BaseConstants, then DefaultConfig. getAppConfig, getApplication and getApplicationContext
 * throw until their data is set, so init must run before initRouter(boolean) and the other
 * readers. Login and logout put the user token into a common HTTP header.
 */
package com.taldabex.component.basemodule.base;

import android.app.Application;
import android.content.Context;
import android.provider.Settings;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.Utils;
import com.taldabex.baselib.http.EasyHttp;
import com.taldabex.baselib.http.model.HttpHeaders;
import com.taldabex.baselib.http.secure.utils.AESUtil;
import com.taldabex.component.basemodule.base.cache.BaseSpManager;
import com.taldabex.component.basemodule.bean.AppConfig;
import com.taldabex.component.basemodule.bean.ImportantConfig;
import com.taldabex.component.basemodule.cache.CacheManager;
import com.taldabex.component.basemodule.constants.BaseConstants;
import com.taldabex.component.basemodule.http.EasyHttpManager;
import com.taldabex.component.basemodule.utils.ConfigReadUtils;
import com.xiaojinzi.component.Component;
import com.xiaojinzi.component.support.RxErrorIgnoreUtil;

import java.util.UUID;

public class BaseDataConfig {

    public static final String GLOBAL_COMPONENT_TAG = "qd_component";
    public static final String BASE_DATA_TAG = "BaseDataConfig";
    /**
     * Set by init or setApplication; initRouter(boolean) refuses to run while it is null.
     */
    public static Application application;
    /**
     * Guards initRouter(boolean) so router setup runs at most once per process.
     */
    public static boolean isRouteInit;
    public static Context applicationContext;

    public static AppConfig getAppConfig() {
        // Throws instead of returning null: the decrypting getters catch this and return an empty
        // string, while getUmChannel passes it on to its caller.
        if (BaseConstants.appConfig == null) {
            throw new NullPointerException("appConfig没有配置,请配置相应的信息");
        }
        return BaseConstants.appConfig;
    }

    /**
     * 环境
     *
     * @return
     */
    public static String getEnv() {
        // The stored value wins, e.g. a saved env "qa" is returned even when
        // BaseConstants.ENV_VALUE is "dev".
        ImportantConfig importantConfig = BaseSpManager.getInstance().getImportantConfig();
        if (importantConfig != null && !StringUtils.isEmpty(importantConfig.getEnv())) {
            return importantConfig.getEnv();
        }
        else {
            if (StringUtils.isEmpty(BaseConstants.ENV_VALUE)) {
                //默认环境为API环境
                return DefaultConfig.DEF_ENV;
            } else {
                // Only dev, qa and api are accepted; any other non-empty value throws
                // NullPointerException instead of falling back to the default.
                if (StringUtils.equals(BaseConstants.ENV_VALUE, "dev")
                        || StringUtils.equals(BaseConstants.ENV_VALUE, "qa")
                        || StringUtils.equals(BaseConstants.ENV_VALUE, "api")) {
                    return BaseConstants.ENV_VALUE;
                } else {
                    throw new NullPointerException("你的环境参数设置的不对哦！只能设置dev、qa、api其中一种");
                }
            }
        }

    }

    /**
     * 渠道
     *
     * @return
     */
    public static String getUniqueId() {
        // Same order as getEnv: stored value, then BaseConstants, then DefaultConfig, but the
        // value is not validated.
        ImportantConfig importantConfig = BaseSpManager.getInstance().getImportantConfig();
        if (importantConfig != null && !StringUtils.isEmpty(importantConfig.getUniqueId())) {
            return importantConfig.getUniqueId();
        }
        else {
            if (StringUtils.isEmpty(BaseConstants.QD_UNIQUE_ID_VALUE)) {
                return DefaultConfig.DEF_UNIQUE_ID;
            } else {
                return BaseConstants.QD_UNIQUE_ID_VALUE;
            }
        }
    }

    public static String getWXAppId() {

        //用AndroidManifest中的qd_key解密配置中的wx key
        String qdKeyValue = ConfigReadUtils.getApplicationMetaData("qd_key");
        try {
            // The key from the manifest meta-data decrypts the configured value; on any exception,
            // including missing configuration, an empty string is returned and
            // BaseConstants.WX_APP_ID_VALUE is left unchanged.
            String decodeKey = AESUtil.decrypt(getAppConfig().getQd_wx_key(), qdKeyValue);
            LogUtils.dTag("config_log", "decode_wx_key:" + decodeKey);
            // Each call decrypts again and overwrites the stored constant.
            BaseConstants.WX_APP_ID_VALUE = decodeKey;
            return BaseConstants.WX_APP_ID_VALUE;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String getWXAppSecret() {
        //用AndroidManifest中的qd_key解密配置中的wx secret
        String qdKeyValue = ConfigReadUtils.getApplicationMetaData("qd_key");
        try {
            String decodeKey = AESUtil.decrypt(getAppConfig().getQd_wx_secret(), qdKeyValue);
            LogUtils.dTag("config_log", "decode_wx_secret");
            BaseConstants.WX_APP_SECRET = decodeKey;
            return BaseConstants.WX_APP_SECRET;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String getUmChannel() {
        // Unlike the key getters, this value is used as configured, without decryption, and is not
        // inside a try block.
        BaseConstants.QD_UM_CHANNEL_VALUE = getAppConfig().getQd_um_channel();
        return BaseConstants.QD_UM_CHANNEL_VALUE;
    }

    public static String getUmKey() {

        //用AndroidManifest中的qd_key解密配置中的um key
        String qdKeyValue = ConfigReadUtils.getApplicationMetaData("qd_key");
        try {
            String decodeKey = AESUtil.decrypt(getAppConfig().getQd_um_key(), qdKeyValue);
            LogUtils.dTag("config_log", "decode_um_key:" + decodeKey);
            BaseConstants.QD_UM_VALUE = decodeKey;
            return BaseConstants.QD_UM_VALUE;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String getUmSecret() {

        //用AndroidManifest中的qd_key解密配置中的um secret
        String qdKeyValue = ConfigReadUtils.getApplicationMetaData("qd_key");
        try {
            String decodeKey = AESUtil.decrypt(getAppConfig().getQd_um_secret(), qdKeyValue);
            LogUtils.dTag("config_log", "decode_um_secret");
            BaseConstants.QD_UM_SECRET = decodeKey;
            return BaseConstants.QD_UM_SECRET;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String getDeviceId() {
        // The id is resolved once and then stored: the saved value, else the system ANDROID_ID,
        // else a random UUID, so later calls return the same id even after the UUID fallback. The
        // first call needs applicationContext set.
        String deviceId = BaseSpManager.getInstance().getAndroidId();
        if (StringUtils.isEmpty(deviceId)) {
            // 如果还没有获取，就开始获取
            deviceId = Settings.Secure.getString(applicationContext.getContentResolver(), Settings.Secure.ANDROID_ID);
            if (StringUtils.isEmpty(deviceId)) {
                // 获取失败就自己生成一个
                deviceId = UUID.randomUUID().toString();
            }
            BaseSpManager.getInstance().setAndroidId(deviceId);
        }
        return deviceId;
    }

    /**
     * 是否为dev或qa环境
     *
     * @return boolean
     */
    public static boolean isDevOrQa() {
        // Reads BaseConstants.ENV_VALUE directly, unlike getEnv, so a stored env in
        // ImportantConfig is not considered.
        return StringUtils.equals(BaseConstants.ENV_VALUE, "dev")
                || StringUtils.equals(BaseConstants.ENV_VALUE, "qa");
    }

    /**
     * 应用初始化方法
     *
     * @param application application
     */
    public static void init(Application application) {

        BaseDataConfig.application = application;
        BaseDataConfig.applicationContext = application.getApplicationContext();
        //初始化工具类
        Utils.init(application);
        //初始化多渠道的配置文件
        ConfigReadUtils.setBaseAppConfig();
        // These getters run only to fill their BaseConstants fields; their return values are
        // discarded.
        getWXAppId();
        getWXAppSecret();
        getUmKey();
        getUmChannel();

        //EasyHttp网络框架
        EasyHttpManager.getInstance().initEasyHttp(application);
        //数据缓存
        new CacheManager().initCacheSettings(application,
                "ownerCache");
    }

    /**
     * Stores the Application without the rest of init, which is enough for getApplication,
     * getApplicationContext, getDeviceId and initRouter(boolean).
     */
    public static void setApplication(Application application) {
        BaseDataConfig.application = application;
        BaseDataConfig.applicationContext = application.getApplicationContext();
    }

    public static Application getApplication() {
        if (application == null) {
            throw new NullPointerException("u should init first");
        }
        return application;
    }

    public static Context getApplicationContext() {
        if (applicationContext == null) {
            throw new NullPointerException("u should init first");
        }
        return applicationContext;
    }

    public static void initRouter() {
        RxErrorIgnoreUtil.ignoreError();
    }

    public static void init(Application application, String env) {
        // The requested env is saved in ImportantConfig before init, so getEnv returns it ahead of
        // BaseConstants and the defaults; unlike getEnv, it is not checked against dev, qa and
        // api.
        ImportantConfig importantConfig = BaseSpManager.getInstance().getImportantConfig();
        if (importantConfig != null) {
            importantConfig.setEnv(env);
            BaseSpManager.getInstance().setImportantConfig(importantConfig);
        } else {
            ImportantConfig newEndianConfig = new ImportantConfig();
            newEndianConfig.setEnv(env);
            BaseSpManager.getInstance().setImportantConfig(newEndianConfig);
        }
        // Also written to BaseConstants so isDevOrQa, which ignores ImportantConfig, agrees with
        // getEnv.
        BaseConstants.ENV_VALUE = env;
        init(application);
    }

    /**
     * 保存token到缓存中
     * @param token
     */
    public static void doLoginIn(String token) {
        // The token is read back from storage after saving and added to the HTTP client's common
        // headers, so later requests carry it.
        BaseSpManager.getInstance().setUserToken(token);
        HttpHeaders headers = new HttpHeaders();
        headers.put("author_uuid", BaseSpManager.getInstance().getUserToken());
        EasyHttp.getInstance().addCommonHeaders(headers);
    }

    /**
     * 清除token
     */
    public static void doLoginOut() {
        // Logout sends an empty author_uuid header instead of removing the header.
        BaseSpManager.getInstance().setUserToken("");
        HttpHeaders headers = new HttpHeaders();
        headers.put("author_uuid", BaseSpManager.getInstance().getUserToken());
        EasyHttp.getInstance().addCommonHeaders(headers);
    }



    /**
     * showLog true: 打开调试日志，正式发布时请设为:false
     *
     * @param isTest isTest
     */
    public static void showLog(boolean isTest) {
        // Sets the shared debug flag and the log switches together.
        BaseConstants.DEBUG = isTest;
        initBlankJLog(isTest);
    }

    /**
     * 日志初始化
     *
     * @param debugMode 是否调试模式
     */
    public static void initBlankJLog(boolean debugMode) {
        // Only the log and console switches follow debugMode; file logging stays off in both
        // modes.
        LogUtils.getConfig()
                .setLogSwitch(debugMode)
                .setConsoleSwitch(debugMode)
                .setGlobalTag((String) null)
                .setLogHeadSwitch(true)
                .setLog2FileSwitch(false)
                .setDir("")
                .setFilePrefix("")
                .setBorderSwitch(true)
                .setSingleTagSwitch(true)
                .setConsoleFilter(2)
                .setFileFilter(2)
                .setStackDeep(1)
                .setStackOffset(0);


    }

    /****
     * 初始化路由
     */
    public static void initRouter(boolean isDebug) {
        // Later calls return at once, so the debug flag from the first successful call stays in
        // effect.
        if (isRouteInit) {
            return;
        }

        if (application == null) {
            throw new NullPointerException("请先调用ApplicationInit.init方法");
        }

        //初始化路由
        Component.init(application, isDebug);

        //初始化路由的配置
        initRouter();

        // Set only after both steps finish, so an exception from Component.init leaves the flag
        // false and a retry possible.
        isRouteInit = true;

    }
}
