/*
 * Shrinks bitmaps for share thumbnails, either by re-encoding them as JPEG or by drawing them onto
 * a smaller canvas.
 */
package com.taldabex.component.share.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

public class BitmapUtils {

    /**
     * 质量压缩
     *
     * @param bitmap  要压缩的图片
     * @param quality 0-100 质量
     */
    public static Bitmap compressQuality(Bitmap bitmap, int quality) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        ByteArrayInputStream bais = new ByteArrayInputStream(baos.toByteArray());
        // Decoding the JPEG bytes gives a new bitmap that carries the compression loss; JPEG keeps
        // no alpha channel.
        Bitmap bm = BitmapFactory.decodeStream(bais, null, null);
        return bm;
    }

    /**
     * 尺寸压缩：将图片绘制到宽高为原图1/8的画布上，再做质量压缩
     */
    public static Bitmap compressSize(Bitmap image) {
        Bitmap bitmap = null;
        // Integer division: a 1000x600 image gives 125x75, and any side under 8 pixels gives 0,
        // which createBitmap rejects with an exception.
        bitmap = Bitmap.createBitmap(image.getWidth() / 8, image.getHeight() / 8, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawBitmap(image, null, new Rect(0, 0, image.getWidth() / 8, image.getHeight() / 8), null);
        //再做质量压缩
        bitmap = compressQuality(bitmap, 100);
        return bitmap;
    }

}
