/*
 * Defines the base for one share target: each subclass reports a name, title, icon and the share
 * types it accepts, and performs the share with an optional result callback. The helper methods
 * choose the picture to send from a ShareBean. getShareBitmap prefers an in-memory bitmap and
 * otherwise decodes a file path. getUMImageByShareBean builds a UMImage with a thumbnail from the
 * first source that is set: bitmap, then resource id, then URL.
 */
package com.taldabex.component.share.module.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.taldabex.component.share.bean.ShareBean;
import com.taldabex.component.share.util.BitmapUtils;
import com.umeng.socialize.media.UMImage;

public abstract class BaseShareModule {
    public abstract String getModuleName();

    public abstract String getTitle();

    public abstract int getIcon();

    /**
     * 是否支持该类型
     */
    public abstract boolean isSupport(ShareBean.ShareType type);

    public abstract void share(Context context, ShareBean shareBean, ShareResultCallback shareResultCallback);

    public void share(Context context, ShareBean shareBean) {
        // Passes a null callback, so a subclass's share must tolerate null and then reports no
        // result.
        share(context, shareBean, null);
    }

    /**
     * 分享的图片：设置的 Bitmap，没有时读 H5 图片保存到的路径（WebShareBean 设的 image）；都没有为 null
     */
    public Bitmap getShareBitmap(ShareBean shareBean) {
        Bitmap bitmap = shareBean.getImageBitmap();
        if (bitmap == null && shareBean.getImage() != null) {
            // decodeFile returns null when the file cannot be decoded, so the result can still be
            // null here.
            bitmap = BitmapFactory.decodeFile(shareBean.getImage());
        }
        return bitmap;
    }

    public UMImage getUMImageByShareBean(Context context, ShareBean shareBean) {
        UMImage image = null;
        if (shareBean.getImageBitmap() != null) {
            image = new UMImage(context, shareBean.getImageBitmap());//bitmap文件
            //宽高和清晰度都操作了
            Bitmap compressBitmap = BitmapUtils.compressSize(shareBean.getImageBitmap());
            UMImage thumb = new UMImage(context, compressBitmap);
            image.setThumb(thumb);
        } else if (shareBean.getImageRes() != 0) {
            image = new UMImage(context, shareBean.getImageRes());//资源文件
            UMImage thumb = new UMImage(context, shareBean.getImageRes());
            image.setThumb(thumb);
        } else if (!TextUtils.isEmpty(shareBean.getImageUrl())) {
            image = new UMImage(context, shareBean.getImageUrl());//网络文件
            UMImage thumb = new UMImage(context, shareBean.getImageUrl());
            image.setThumb(thumb);
        }
        // Null when there is no bitmap, the resource id is 0 and the URL is empty; the file path
        // read by getShareBitmap is not checked here.
        return image;
    }
}
