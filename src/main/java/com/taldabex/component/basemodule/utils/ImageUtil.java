/*
 * Converts bitmaps and image files to Base64 JPEG text, writes bitmaps to files named by
 * timestamp, and renders a View into a bitmap.
 */
package com.taldabex.component.basemodule.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.util.Base64;
import android.view.View;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片转 Base64、保存为文件、View 截图
 */
public class ImageUtil {

    public static String bitmapToBase64(Bitmap bitmap) {
        // Uses full JPEG quality; any alpha channel is lost because JPEG has none.
        return bitmapToBase64(bitmap, 100);
    }

    private static String bitmapToBase64(Bitmap bitmap, int quality) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        // NO_WRAP keeps the output on one line, with no newline characters.
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    /**
     * 读取图片文件，按 quality（0-100）压成 JPEG 后转 Base64；读不出图片时返回 ""
     */
    public static String imgToBase64(String imgPath, int quality) {
        Bitmap bitmap = BitmapFactory.decodeFile(imgPath);
        if (bitmap == null) {
            return "";
        }
        return bitmapToBase64(bitmap, quality);
    }

    /**
     * 把图片存到 dirPath 目录下（以时间命名），返回文件路径
     */
    public static String saveToFile(String dirPath, boolean isJpg, Bitmap bitmap) throws IOException {
        File dir = new File(dirPath);
        // Creates missing parent directories; if that fails, an IOException is thrown before any
        // file is opened.
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dirPath);
        }
        File file = new File(dir, System.currentTimeMillis() + (isJpg ? ".jpg" : ".png"));
        // try-with-resources closes the stream even when compress throws.
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG ignores the quality argument; JPEG is written at 100.
            bitmap.compress(isJpg ? Bitmap.CompressFormat.JPEG : Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }

    /**
     * View 当前显示内容的截图（View 需已完成布局）
     */
    public static Bitmap view2Bitmap(View view) {
        // Width and height are clamped to at least 1 because createBitmap rejects zero, so a View
        // that has not been laid out yields a blank 1x1 bitmap.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
