/*
 * Opens the PictureSelector gallery for images only, with Glide loading the thumbnails. Both
 * public methods start from the same gallery builder, which picks single or multiple mode from
 * maxSelectNum, preselects the given images and turns on isAndroidQTransform. The crop variant
 * adds a 1:1 crop with a circular dimmed layer. Results reach the caller through one wrapper that
 * passes on only non-empty lists.
 */
package com.taldabex.component.pcitureselector;

import android.app.Activity;

import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;

import java.util.List;

/**
 * 打开相册选择图片（PictureSelector + GlideEngine）
 * Android 10 及以上选择结果另存一份到应用目录（LocalMedia.getAndroidQToPath），调用方读该路径
 */
public class PictureSelectUtils {

    /**
     * 选择图片
     *
     * @param maxSelectNum 最多选择张数
     * @param selectList   已选图片，可为 null
     */
    public static void openPictureSelect(Activity activity, int maxSelectNum, List<LocalMedia> selectList,
                                         OnPictureSelectCallBackListener listener) {
        gallery(activity, maxSelectNum, selectList)
                .forResult(callback(listener));
    }

    /**
     * 选择图片并裁剪（正方形，头像用）
     */
    public static void openPictureSelectWithCut(Activity activity, int maxSelectNum, List<LocalMedia> selectList,
                                                OnPictureSelectCallBackListener listener) {
        gallery(activity, maxSelectNum, selectList)
                .isEnableCrop(true)
                .withAspectRatio(1, 1)
                .circleDimmedLayer(true)
                .forResult(callback(listener));
    }

    private static PictureSelectionModel gallery(Activity activity, int maxSelectNum, List<LocalMedia> selectList) {
        return PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .selectionMode(maxSelectNum > 1 ? PictureConfig.MULTIPLE : PictureConfig.SINGLE)
                .maxSelectNum(maxSelectNum)
                .selectionData(selectList)
                .isAndroidQTransform(true);
    }

    private static OnResultCallbackListener<LocalMedia> callback(final OnPictureSelectCallBackListener listener) {
        return new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(List<LocalMedia> result) {
                // A null or empty result and a cancel both reach the caller as no call at all, so
                // the listener only ever sees at least one image.
                if (listener != null && result != null && !result.isEmpty()) {
                    listener.onResult(result);
                }
            }

            @Override
            public void onCancel() {
            }
        };
    }
}
