/*
 * Component-application hook that, in onCreate, keeps the Application in mApp and registers the
 * WeChat app id and secret, the same call ShareManager's constructor makes; onDestroy has nothing
 * to release.
 */
package com.taldabex.component.share.app;

import android.app.Application;

import androidx.annotation.NonNull;

import com.taldabex.component.basemodule.base.BaseDataConfig;
import com.umeng.socialize.PlatformConfig;
import com.xiaojinzi.component.anno.ModuleAppAnno;
import com.xiaojinzi.component.application.IComponentApplication;

@ModuleAppAnno
public class ShareRegisterApplication implements IComponentApplication {

    public Application mApp;

    @Override
    public void onCreate(@NonNull Application context) {
        this.mApp = context;
        initUm();
    }

    private void initUm() {
        PlatformConfig.setWeixin(BaseDataConfig.getWXAppId(), BaseDataConfig.getWXAppSecret());
    }

    @Override
    public void onDestroy() {
    }
}
