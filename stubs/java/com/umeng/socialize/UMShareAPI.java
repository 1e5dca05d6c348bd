/* Stand-in for the Umeng share SDK (com.umeng.socialize, a share service; plain stand-in): whether a platform's app is
 * installed, and the share waiting for WeChat's answer. */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {

    public static final String WEIXIN_PACKAGE = "com.tencent.mm";

    private static UMShareAPI instance;

    public final Context context;
    /** The share handed to WeChat whose answer has not come yet. */
    public SHARE_MEDIA pendingPlatform;
    public UMShareListener pendingListener;

    private UMShareAPI(Context context) {
        this.context = context;
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI(context.getApplicationContext());
        }
        return instance;
    }

    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        try {
            // The platform argument is ignored and WeChat's package is checked for every platform,
            // while the SDK checks the app of the given platform.
            activity.getPackageManager().getPackageInfo(WEIXIN_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * WeChat's answer to the share handed to it (through the app's WXEntryActivity, see WXCallbackActivity).
     */
    public void onWXResp(BaseResp resp) {
        UMShareListener listener = pendingListener;
        SHARE_MEDIA platform = pendingPlatform;
        pendingListener = null;
        pendingPlatform = null;
        if (listener == null) {
            return;
        }
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            listener.onResult(platform);
        } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
            listener.onCancel(platform);
        } else {
            listener.onError(platform, new Throwable(resp.errStr));
        }
    }

    /**
     * WeChat answers through the app's WXEntryActivity, not through activity results: nothing to do here.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
