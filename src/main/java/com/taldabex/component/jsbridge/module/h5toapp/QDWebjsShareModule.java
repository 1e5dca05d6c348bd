/*
 * Handles "jsShare" in two modes. A direct share goes straight to one scene through ShareManager
 * and reports the platform and a "1" or "0" outcome to the listener. Otherwise a share panel opens
 * for the requested scenes, after storage permission checks when the image is base64. The
 * payload's share content is kept in shareContent, which showPanel reads.
 */
package com.taldabex.component.jsbridge.module.h5toapp;

import android.Manifest;
import android.app.Activity;
import android.text.TextUtils;

import com.taldabex.component.basemodule.permission.IMaterialPermissionsResult;
import com.taldabex.component.basemodule.permission.MaterialPermissions;
import com.taldabex.component.jsbridge.bean.WebShareBean;
import com.taldabex.component.jsbridge.bridge.CallBackFunction;
import com.taldabex.component.jsbridge.entity.WebShareEntity;
import com.taldabex.component.jsbridge.module.h5toapp.base.QDWebQDBridgeFuncModule;
import com.taldabex.component.share.ShareManager;
import com.taldabex.component.share.module.base.ShareResultCallback;

public class QDWebjsShareModule extends QDWebQDBridgeFuncModule<WebShareEntity> {

    public String url;
    public String type;
    public WebShareBean shareContent;

    public QDWebjsShareModule() {
        super(WebShareEntity.class);
    }

    /**
     * Stores the content before branching, so showPanel can read it even when it runs later from a
     * permission callback. A later call overwrites the field, so a delayed panel shows the newest
     * content.
     */
    @Override
    public void doAction(final WebShareEntity object, CallBackFunction function) {
        WebShareBean webShareBean = object.getShareContent();
        shareContent = webShareBean;
        if (object.isShareDirect()) {
            ShareManager.getInstance().share(mContext, webShareBean.getQDShareBean(mContext), object.getDirectScene(), new ShareResultCallback() {
                @Override
                public void onSuccess(String platform) {
                    if (webActionListener != null) {
                        webActionListener.onShareResult(platform, "1");
                    }
                }

                @Override
                public void onFail(String platform, int stCode, String errorMsg) {
                    if (webActionListener != null) {
                        webActionListener.onShareResult(platform, "0");
                    }
                }
            });
        } else {
            // The panel path needs content with a non-empty image type, or nothing is shown. Only
            // the exact lowercase "base64" type waits for write and then read permission; any
            // other type opens the panel at once.
            if (webShareBean != null && !TextUtils.isEmpty(webShareBean.getImageType())) {
                if ("base64".equals(webShareBean.getImageType())) {
                    MaterialPermissions.checkDangerousPermissions((Activity) mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE, new IMaterialPermissionsResult() {
                        @Override
                        public void onPermissionResultSuccess() {
                            MaterialPermissions.checkDangerousPermissions((Activity) mContext, Manifest.permission.READ_EXTERNAL_STORAGE, new IMaterialPermissionsResult() {
                                @Override
                                public void onPermissionResultSuccess() {
                                    showPanel(object);


                                }
                            });
                        }
                    });
                } else {
                    showPanel(object);
                }
            }
        }


    }

    /**
     * Builds the share bean from the stored content and turns the payload's scene list into a
     * String array for the panel.
     */
    private void showPanel(WebShareEntity object) {
        ShareManager.getInstance().shareWithPanel(mContext, shareContent.getQDShareBean(mContext), object.getShareScene().toArray(new String[]{}));
    }


    @Override
    public String getAction() {
        return "jsShare";
    }






}
