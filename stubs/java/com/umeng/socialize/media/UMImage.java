/* Stand-in for the Umeng share SDK (com.umeng.socialize, a share service; plain stand-in): an image to share, from a
 * bitmap, a drawable resource or a URL (a URL image is not fetched). */
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;

public class UMImage {

    public static final int THUMB_SIZE = 120;

    public final Context context;
    public Bitmap bitmap;
    public int resId;
    public String url;
    public UMImage thumb;

    public UMImage(Context context, Bitmap bitmap) {
        this.context = context;
        this.bitmap = bitmap;
    }

    public UMImage(Context context, int resId) {
        this.context = context;
        this.resId = resId;
    }

    public UMImage(Context context, String url) {
        this.context = context;
        this.url = url;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }

    /**
     * The small picture that WeChat shows with a link: the thumb's (or this image's) bitmap, scaled down, as JPEG.
     */
    public byte[] toThumbData() {
        UMImage source = thumb != null ? thumb : this;
        Bitmap image = source.bitmap;
        if (image == null && source.resId != 0) {
            image = BitmapFactory.decodeResource(context.getResources(), source.resId);
        }
        if (image == null) {
            return null;
        }
        Bitmap small = Bitmap.createScaledBitmap(image, THUMB_SIZE, THUMB_SIZE, true);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        small.compress(Bitmap.CompressFormat.JPEG, 85, out);
        return out.toByteArray();
    }
}
