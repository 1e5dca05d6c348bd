/*
 * Chooses the server base URL for the current environment and configures the shared EasyHttp
 * client with it. The no-argument constructor reads the env from BaseDataConfig and also sets the
 * upload base URL, the DEBUG flag and the log print level; the env-string constructor sets only
 * the base URL and, for dev and qa, DEBUG. initEasyHttp then registers timeouts, caching, the
 * hostname verifier, a logging interceptor and common headers using this object's baseUrl, so an
 * instance must pick its env before EasyHttp is set up. A static instance field holds the shared
 * manager and can be replaced by getInstanceManual.
 */
package com.taldabex.component.basemodule.http;

import android.app.Application;

import com.taldabex.baselib.http.EasyHttp;
import com.taldabex.baselib.http.cache.converter.GsonDiskConverter;
import com.taldabex.baselib.http.model.HttpHeaders;
import com.taldabex.baselib.http.utils.HttpLog;
import com.taldabex.baselib.http.utils.RxHttpLogFilter;
import com.taldabex.component.basemodule.base.BaseDataConfig;
import com.taldabex.component.basemodule.base.cache.BaseSpManager;
import com.taldabex.component.basemodule.http.interceptor.HttpLogInterceptor;
import com.taldabex.component.basemodule.updownload.UpDownloadConstant;
import com.taldabex.component.basemodule.utils.PackageUtil;

import com.blankj.utilcode.util.LogUtils;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public class EasyHttpManager {


    public final static String BASE_URL_DEV = "http://dev.example";//dev
    public final static String BASE_URL_QA = "http://qa.example";

    public final static String BASE_URL_API ="https://api.example";//api

    public final static String BASE_URL_UPLOAD_DEV =  "https://upload-qa.example";
    public final static String BASE_URL_UPLOAD_QA =  "https://upload-qa.example";
    public final static String BASE_URL_UPLOAD_API =  "https://upload.example";



    public static EasyHttpManager instance;

    /**
     * Filled by the env selection; stays null if the env is not "dev", "qa" or "api".
     */
    public String baseUrl;

    /**
     * Creates the shared manager on first use, which runs selectEnv, so BaseDataConfig's env and
     * app config must be readable before the first call.
     */
    public static EasyHttpManager getInstance() {
        if (instance == null) {
            instance = new EasyHttpManager();
        }
        return instance;
    }

    public EasyHttpManager() {
        selectEnv();
    }




    public EasyHttpManager(String env) {
        selectEnvByCheck(env);
    }

    /**
     * Replaces the shared instance with a new one built for env; earlier references keep the old
     * object and its baseUrl.
     */
    public static EasyHttpManager getInstanceManual(String env) {
        instance = null;
        instance = new EasyHttpManager(env);
        return instance;
    }

    public String getBaseUrl() {
        return baseUrl;
    }


    /**
     * Rebuilds the shared instance for env, then, for the three known envs, passes EasyHttp this
     * object's own baseUrl field and a verifier built from it.
     */
    public void handleSelectEv(String env) {
        getInstanceManual(env);
        // A switch on a null String throws NullPointerException; any other unknown value leaves
        // EasyHttp untouched.
        switch (env) {
            case "dev":
            case "qa":
               EasyHttp.getInstance().setBaseUrl(baseUrl).setHostnameVerifier(new UnSafeHostnameVerifier(this.baseUrl));
                break;
            case "api":
                EasyHttp.getInstance().setBaseUrl(baseUrl).setHostnameVerifier(new UnSafeHostnameVerifier(this.baseUrl));
                break;
        }
    }

    /**
     * Calls EasyHttp.init before reading its instance, so the settings below apply to the client
     * set up here.
     */
    public void initEasyHttp(Application application) {
        EasyHttp.init(application);
        HttpHeaders headers = new HttpHeaders();

        String appVersion = PackageUtil.getVersionName(application.getApplicationContext());
        headers.put("appVersion", appVersion);
        headers.put("qdPlatform", "android");
        headers.put("OSVersion", PackageUtil.getOSVersion());
        headers.put("device", "qdDevice=" + PackageUtil.getDeviceName() + ";deviceId=" + BaseDataConfig.getDeviceId());
        headers.put("tenantId", BaseDataConfig.getUniqueId());
        // Read once here, as is author_uuid below; each request then carries the values captured
        // at this call.
        headers.put("timestamp", String.valueOf(System.currentTimeMillis()));

        //author_uuid
        String authorUuid = BaseSpManager.getInstance().getUserToken();
        headers.put("author_uuid", authorUuid);
        headers.put("Content-Type", "application/json");
        EasyHttp instance = EasyHttp.getInstance();
        // Client debug output is turned on only for dev or qa.
        if (BaseDataConfig.isDevOrQa()) {
            instance.debug("RxEasyHttp", true);
        }
        // Timeouts are 15 * 1000 = 15000 ms each; the cache limit is 50 * 1024 * 1024 = 52,428,800
        // bytes.
        instance.setBaseUrl(baseUrl)
                .setConnectTimeout(15 * 1000L)      //默认连接超时时间
                .setReadTimeOut(15 * 1000L)         //默认读取超时时间
                .setWriteTimeOut(15 * 1000L)
                .setCacheDiskConverter(new GsonDiskConverter())            //默认缓存使用Gson转化
                .setCacheMaxSize(50 * 1024 * 1024L)                        //默认缓存最大大小
                .setCacheVersion(1)
                .setHostnameVerifier(new UnSafeHostnameVerifier(this.baseUrl))
                .setSecureTransport(!BaseDataConfig.isDevOrQa())
                .setSecureTransport(true)
                .setCertificates()
                .addNetworkInterceptor(new HttpLogInterceptor())//添加网络拦截器
                .addCommonHeaders(headers);

    }

    /**
     * All three branches read the same configured domain; they differ only in DEBUG and the log
     * level, BODY for dev and qa and NONE for api. An unrecognized env changes nothing, and a null
     * env throws.
     */
    public void selectEnv() {

        String env = BaseDataConfig.getEnv();
        LogUtils.d("========selectEnv=======" + env);
        switch (env) {
            case "dev":
                baseUrl = BaseDataConfig.getAppConfig().getQd_base_domain_url();
                UpDownloadConstant.uploadBaseUrl = BaseDataConfig.getAppConfig().getQd_base_domain_url_upload();
                BusinessConstant.DEBUG = true;
                RxHttpLogFilter.getInstance().setPrintLevel(RxHttpLogFilter.Level.BODY);
                break;

            case "qa":
                baseUrl = BaseDataConfig.getAppConfig().getQd_base_domain_url();
                UpDownloadConstant.uploadBaseUrl = BaseDataConfig.getAppConfig().getQd_base_domain_url_upload();
                BusinessConstant.DEBUG = true;
                RxHttpLogFilter.getInstance().setPrintLevel(RxHttpLogFilter.Level.BODY);
                break;
            case "api":
                baseUrl = BaseDataConfig.getAppConfig().getQd_base_domain_url();
                UpDownloadConstant.uploadBaseUrl = BaseDataConfig.getAppConfig().getQd_base_domain_url_upload();
                BusinessConstant.DEBUG = false;
                RxHttpLogFilter.getInstance().setPrintLevel(RxHttpLogFilter.Level.NONE);
                break;
        }
    }


    //根据传入的环境选择baseUrl
    public void selectEnvByCheck(String env) {
        switch (env) {
            case "dev":
                baseUrl = BaseDataConfig.getAppConfig().getQd_base_domain_url();
                BusinessConstant.DEBUG = true;
                break;
            case "qa":
                baseUrl = BaseDataConfig.getAppConfig().getQd_base_domain_url();
                BusinessConstant.DEBUG = true;
                break;
            case "api":
                baseUrl = BaseDataConfig.getAppConfig().getQd_base_domain_url();
                break;
        }
    }

    /**
     * Logs the host it was built with and each checked hostname, then returns the platform default
     * verifier's verdict; the stored host plays no part in the result.
     */
    public static class UnSafeHostnameVerifier implements HostnameVerifier {

        public String host;

        public UnSafeHostnameVerifier(String host) {
            this.host = host;
            HttpLog.i("###############　UnSafeHostnameVerifier " + host);
        }

        @Override
        public boolean verify(String s, SSLSession sslSession) {
            HttpLog.i("############### verify " + s + " " + host);
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(s, sslSession);
        }
    }

    /**
     * Works like UnSafeHostnameVerifier: logs, then defers to the platform default verifier.
     */
    public static class UnSafeUpDownloadHostnameVerifier implements HostnameVerifier {

        public String host;

        public UnSafeUpDownloadHostnameVerifier(String host) {
            this.host = host;
            HttpLog.i("###############　UnSafeHostnameVerifier " + host);
        }

        @Override
        public boolean verify(String s, SSLSession sslSession) {
            HttpLog.i("############### verify " + s + " " + host);
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(s, sslSession);
        }
    }
}
