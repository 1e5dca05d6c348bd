/*
 * Sets up the app process: installs MultiDex, hands the Application to the shared config,
 * initialises the main module with an environment name, and registers and checks the "main" module
 * with the router. The environment comes from resolveEnv, which tries three sources in turn.
 */
package com.taldabex.bizowner.app;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.multidex.MultiDex;

import com.taldabex.baselib.http.utils.StringUtils;
import com.taldabex.component.basemodule.base.BaseDataConfig;
import com.taldabex.component.basemodule.base.cache.BaseSpManager;
import com.taldabex.component.basemodule.bean.ImportantConfig;
import com.taldabex.component.basemodule.log.LogUtil;
import com.taldabex.component.main.app.MainConfig;
import com.xiaojinzi.component.impl.application.ModuleManager;

public class BizownerApplication extends Application {

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs in attachBaseContext, before onCreate, so classes in secondary dex files can load
        // before any module code touches them.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        BaseDataConfig.setApplication(this);
        MainConfig.init(this, resolveEnv());
        MainConfig.initRoute(false);
        MainConfig.showLog(false);
        // Times only the module registration and logs the elapsed milliseconds.
        long start = System.currentTimeMillis();
        ModuleManager.getInstance().registerArr("main");
        LogUtil.d("-----路由注册耗时： " +(System.currentTimeMillis() - start));
        ModuleManager.getInstance().check();

    }

    /**
     * 获取环境，默认为 "api"
     */

    private String resolveEnv() {

        // A non-empty env saved in the cached config wins. Otherwise the manifest meta-data
        // "ENV_VALUE" is used. If both give null or "", the result is "api". For example, with no
        // saved config and no meta-data value, the result is "api".
        ImportantConfig importantConfig = BaseSpManager.getInstance().getImportantConfig();
        String env = "";
        if (importantConfig != null && !StringUtils.isEmpty(importantConfig.getEnv())) {
            env = importantConfig.getEnv();
        } else {
            try {
                ApplicationInfo ai = this.getPackageManager().getApplicationInfo(this.getPackageName(),
                        PackageManager.GET_META_DATA);
                env = ai.metaData.getString("ENV_VALUE");
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        if (TextUtils.isEmpty(env)){
            return "api";
        }

        return env;
    }


}
