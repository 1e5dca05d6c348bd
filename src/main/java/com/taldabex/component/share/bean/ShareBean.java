/*
 * Carries the content of one share request: its type, title, text, link, image references and
 * optional bitmaps. Fields are public and also reachable through getters and setters, and the
 * share modules switch on the type to choose a text, image or link share. Parcelling writes the
 * type as its int value, then title, text, image, imageUrl, url and imageRes. The Parcel
 * constructor reads them back in that same order, and the bitmap fields are not written, so they
 * come back null.
 */
package com.taldabex.component.share.bean;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 分享数据bean
 */
public class ShareBean implements Parcelable {
    public ShareType type;
    public String title;
    public String text;
    public Bitmap smallImageBitmap;
    public Bitmap imageBitmap;
    public String image;
    public String imageUrl;
    public String url;
    public int imageRes = 0;

    public enum ShareType {
        Text(1), Image(2), TextAndImage(3);
        public int intValue;

        ShareType(int intValue) {
            this.intValue = intValue;
        }

        /**
         * Unknown values fall through to TextAndImage, so reading 0 or 7 from a parcel gives
         * TextAndImage instead of failing.
         */
        public static ShareType fromInt(int intValue) {
            switch (intValue) {
                case 1:
                    return Text;
                case 2:
                    return Image;
                default:
                    return TextAndImage;
            }
        }

        public int IntValue() {
            return intValue;
        }
    }

    private File getExternalCacheDir() {
        final String cacheDir = "/Pictures/";
        return new File(Environment.getExternalStorageDirectory().getPath() + cacheDir);
    }

    private File getFormDiskCacheDir(Context context, String imageName) {
        String cachePath;
        // Uses shared external storage only while it is mounted, otherwise the app's private cache
        // directory. The folder is created if it is absent before the file path is built.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            cachePath = getExternalCacheDir().getPath();
        } else {
            cachePath = context.getCacheDir().getPath();
        }
        File dir = new File(cachePath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(cachePath, imageName);
    }

    private String saveBitmapToLocal(Context mContext, Bitmap bitmap) {
        // The file name is the current millisecond count followed by .png.
        String name = String.valueOf(System.currentTimeMillis());
        name = new StringBuffer().append(name).append(".png").toString();
        File imagefile = getFormDiskCacheDir(mContext.getApplicationContext(), name);

        FileOutputStream stream = null;
        try {
            stream = new FileOutputStream(imagefile);
            // PNG is lossless, so the quality argument 80 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 80, stream);
            stream.flush();
            stream.close();
        } catch (Exception ex) {

        } finally {
            // The bitmap is recycled whether or not writing succeeded, so the caller must not draw
            // it afterwards. The path is returned even when an exception was swallowed.
            bitmap.recycle();
        }
        return imagefile.getPath();

    }

    /**
     * Unlike setImage(String), this stores into imageBitmap, which getImageBitmap returns.
     * getImage returns only the string field.
     */
    public void setImage(Context mContext, Bitmap image) {
        this.imageBitmap = image;
    }

    public String getImage() {
        return image;
    }

    public Bitmap getImageBitmap() {
        return imageBitmap;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public ShareType getType() {
        return type;
    }

    public void setType(ShareType type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getImageRes() {
        return imageRes;
    }

    public void setImageRes(int imageRes) {
        this.imageRes = imageRes;
    }

    public ShareBean() {

    }

    /**
     * Must read in exactly the order writeToParcel writes, so adding a field means changing both
     * methods.
     */
    public ShareBean(Parcel in) {
        int typeInt = in.readInt();
        type = ShareType.fromInt(typeInt);
        title = in.readString();
        text = in.readString();
        image = in.readString();
        imageUrl = in.readString();
        url = in.readString();
        imageRes = in.readInt();
    }

    @Override public void writeToParcel(Parcel dest, int flags) {
        // type is dereferenced here, so it must be set before a ShareBean is parcelled.
        dest.writeInt(type.IntValue());
        dest.writeString(title);
        dest.writeString(text);
        dest.writeString(image);
        dest.writeString(imageUrl);
        dest.writeString(url);
        dest.writeInt(imageRes);
    }

    @Override public int describeContents() {
        return 0;
    }

    public static final Creator<ShareBean> CREATOR = new Creator<ShareBean>() {
        @Override public ShareBean createFromParcel(Parcel in) {
            return new ShareBean(in);
        }

        @Override public ShareBean[] newArray(int size) {
            return new ShareBean[size];
        }
    };
}
