/*
 * Loads images into ImageViews through Glide, from a URL string or a resource id. The placeholder
 * and error variants share load, which builds RequestOptions with only the images actually given,
 * so a caller can set either, both or none.
 */
package com.taldabex.component.basemodule.image;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

/**
 * 用 Glide 加载网络图片与本地图片；占位图、失败图传 -1 表示不设
 */
public class ImageUtils {

    /**
     * Sets no placeholder or error image, the same as passing -1 for both to the other overload.
     */
    public static void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    public static void loadImage(Context context, String url, int placeholderResId, int errorResId, ImageView imageView) {
        load(Glide.with(context).load(url), placeholderResId, errorResId).into(imageView);
    }

    public static void loadImageLocal(Context context, int resId, int placeholderResId, int errorResId, ImageView imageView) {
        load(Glide.with(context).load(resId), placeholderResId, errorResId).into(imageView);
    }

    private static <T> RequestBuilder<T> load(RequestBuilder<T> builder, int placeholderResId, int errorResId) {
        RequestOptions options = new RequestOptions();
        // Only -1 means skip; a 0 id is handed on to Glide like any other.
        if (placeholderResId != -1) {
            options = options.placeholder(placeholderResId);
        }
        if (errorResId != -1) {
            options = options.error(errorResId);
        }
        return builder.apply(options);
    }
}
