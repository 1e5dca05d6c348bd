/*
 * Decodes a Base64 image string into a Bitmap and stores it either in the system gallery or as a
 * JPEG under the app's external pictures directory; both paths return null when the string is null
 * or does not decode to an image.
 */
package com.taldabex.component.basemodule.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;

import com.blankj.utilcode.util.Utils;

import java.io.File;
import java.io.IOException;

/**
 * 保存 H5 传来的 Base64 图片（可带 "data:image/...;base64," 前缀）
 */
public class ImageSaveUtil {

    private static Bitmap base64ToBitmap(String base64) {
        if (base64 == null) {
            return null;
        }
        // Everything up to and including the first comma is dropped, so a data-URL prefix is
        // skipped and bare Base64 is decoded whole.
        int comma = base64.indexOf(',');
        byte[] bytes = Base64.decode(comma >= 0 ? base64.substring(comma + 1) : base64, Base64.DEFAULT);
        // Returns null when the bytes are not an image, and both save methods then return null.
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /**
     * 存入系统相册，成功返回图片的 Uri 字符串，失败返回 null
     */
    public static String saveBase64ToGallery(Context context, String base64) {
        Bitmap bitmap = base64ToBitmap(base64);
        if (bitmap == null) {
            return null;
        }
        return MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap,
                "img_" + System.currentTimeMillis(), null);
    }

    /**
     * 存到应用的外部图片目录，返回文件路径，失败返回 null
     */
    public static String saveBase64ToSd(String base64) {
        Bitmap bitmap = base64ToBitmap(base64);
        if (bitmap == null) {
            return null;
        }
        File dir = Utils.getApp().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // The external directory can be unavailable; in that case the file goes to the app's
        // internal storage instead.
        if (dir == null) {
            dir = Utils.getApp().getFilesDir();
        }
        try {
            // Saved as a JPEG at full quality and named by the current millisecond.
            return ImageUtil.saveToFile(dir.getAbsolutePath(), true, bitmap);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
