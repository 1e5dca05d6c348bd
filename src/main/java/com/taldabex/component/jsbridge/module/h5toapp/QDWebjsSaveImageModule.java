/*
 * Handles "jsSaveImage": it asks for write and then read storage permission, and once both are
 * granted it writes the page's base64 image to the gallery on a new thread.
 */
package com.taldabex.component.jsbridge.module.h5toapp;

import android.Manifest;
import android.app.Activity;

import com.taldabex.component.basemodule.permission.IMaterialPermissionsResult;
import com.taldabex.component.basemodule.permission.MaterialPermissions;
import com.taldabex.component.basemodule.utils.ImageSaveUtil;
import com.taldabex.component.jsbridge.bridge.CallBackFunction;
import com.taldabex.component.jsbridge.entity.WebSaveImageEntity;
import com.taldabex.component.jsbridge.module.h5toapp.base.QDWebQDBridgeFuncModule;

public class QDWebjsSaveImageModule extends QDWebQDBridgeFuncModule<WebSaveImageEntity> {
    public QDWebjsSaveImageModule() {
        super(WebSaveImageEntity.class);
    }

    /**
     * A null payload is ignored. mContext is cast to Activity, so this module needs an Activity
     * context or the cast throws ClassCastException. The read check starts only from the write
     * check's success callback, so the order is fixed. Only the success callbacks are overridden,
     * so nothing here reacts to a denial and the page is not told.
     */
    @Override
    public void doAction(final WebSaveImageEntity object, CallBackFunction function) {
        if (object != null) {
            MaterialPermissions.checkDangerousPermissions((Activity) mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE, new IMaterialPermissionsResult() {
                @Override
                public void onPermissionResultSuccess() {
                    MaterialPermissions.checkDangerousPermissions((Activity) mContext, Manifest.permission.READ_EXTERNAL_STORAGE, new IMaterialPermissionsResult() {
                        @Override
                        public void onPermissionResultSuccess() {
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    //要在子线程中进行保存操作
                                    ImageSaveUtil.saveBase64ToGallery(mContext, object.getImage());
                                }
                            }).start();
                        }
                    });
                }
            });
        }

    }

    @Override
    public String getAction() {
        return "jsSaveImage";
    }
}
