/*
 * Switches the HTTP environment at runtime. The selected name is first passed to EasyHttpManager;
 * then, for "qa", "dev" or "api", EasyHttp's base URL and hostname verifier are reset from the app
 * config domain.
 */
package com.taldabex.component.main.global;

import com.taldabex.baselib.http.EasyHttp;
import com.taldabex.component.basemodule.base.BaseDataConfig;
import com.taldabex.component.basemodule.http.EasyHttpManager;

/**
 * 切换环境
 */
public class MainEnvUtils {

    public static void handleSelectEv(String selectEv){
        // Runs before the switch, so every name reaches EasyHttpManager, including names the
        // switch ignores.
        EasyHttpManager.getInstanceManual(selectEv);

        // All three cases read the same config getter. Any other name leaves EasyHttp's URL and
        // verifier unchanged, and a null name throws NullPointerException at this switch.
        switch (selectEv){
            case "qa":
                //判断为qa域名
                EasyHttp.getInstance().setBaseUrl(BaseDataConfig.getAppConfig().getQd_base_domain_url())
                        .setHostnameVerifier(new EasyHttpManager.UnSafeHostnameVerifier(BaseDataConfig.getAppConfig().getQd_base_domain_url()));
                break;

            case "dev":
                //开发域名
                EasyHttp.getInstance().setBaseUrl(BaseDataConfig.getAppConfig().getQd_base_domain_url())
                        .setHostnameVerifier(new EasyHttpManager.UnSafeHostnameVerifier(BaseDataConfig.getAppConfig().getQd_base_domain_url()));
                break;

            case "api":
                //正式域名
                EasyHttp.getInstance().setBaseUrl(BaseDataConfig.getAppConfig().getQd_base_domain_url())
                        .setHostnameVerifier(new EasyHttpManager.UnSafeHostnameVerifier(BaseDataConfig.getAppConfig().getQd_base_domain_url()));
                break;
        }

    }
}
