/*
 * Image loader that the picture selector library calls to draw grid thumbnails, folder covers,
 * GIFs and previews, all through Glide. Preview loads decode to a Bitmap, and its width and height
 * decide whether the plain ImageView or the SubsamplingScaleImageView for long images shows it;
 * the other view is hidden. The variant that takes an OnImageCompleteCallback also reports when a
 * load starts, fails and finishes, so the caller can show and hide a loading indicator.
 * createGlideEngine lazily makes one shared engine.
 */
package com.taldabex.component.pcitureselector;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.tools.MediaUtils;
import com.luck.picture.lib.widget.longimage.ImageSource;
import com.luck.picture.lib.widget.longimage.ImageViewState;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;

/**
 * desc   : 使用Glide加载
 */

public class GlideEngine implements ImageEngine {
    /**
     * Shared engine set by createGlideEngine; it stays null until the first call and, being
     * public, can also be read directly.
     */
    public static GlideEngine instance;

    /**
     * instance is checked twice, once without the lock and again inside synchronized, so threads
     * racing on the first call create one engine and later calls skip the lock.
     */
    public static GlideEngine createGlideEngine() {
        if (null == instance) {
            synchronized (GlideEngine.class) {
                if (null == instance) {
                    instance = new GlideEngine();
                }
            }
        }
        return instance;
    }


    /**
     * 加载图片
     *
     * @param context
     * @param url
     * @param imageView
     */
    @Override
    public void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        // Loads the URL straight into the ImageView with Glide's default sizing and no
        // placeholder.
        com.bumptech.glide.Glide.with(context)
                .load(url)
                .into(imageView);
    }

    /**
     * 加载图片
     *
     * @param context
     * @param url
     * @param imageView
     * @param longImageView
     */
    @Override
    public void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView, SubsamplingScaleImageView longImageView) {
        // Decodes to a Bitmap rather than a Drawable, so the pixel size can be checked before
        // choosing which view displays it.
        com.bumptech.glide.Glide.with(context)
                .asBitmap()
                .load(url)
                .into(new com.bumptech.glide.request.target.ImageViewTarget<Bitmap>(imageView) {
                    @Override
                    public void setResource(@Nullable Bitmap resource) {
                        // A null bitmap leaves the visibility and content of both views unchanged.
                        if (resource != null) {
                            boolean eqLongImage = MediaUtils.isLongImg(resource.getWidth(), resource.getHeight());
                            // The two views are toggled in opposite directions, so exactly one is
                            // VISIBLE and the other GONE.
                            longImageView.setVisibility(eqLongImage ? View.VISIBLE : View.GONE);
                            imageView.setVisibility(eqLongImage ? View.GONE : View.VISIBLE);
                            if (eqLongImage) {
                                // 加载长图
                                longImageView.setQuickScaleEnabled(true);
                                // Long images get pinch, pan, quick scale and a 100 ms double-tap
                                // zoom, and the CENTER_CROP minimum scale means that even at the
                                // smallest zoom the image fills the view.
                                longImageView.setZoomEnabled(true);
                                longImageView.setPanEnabled(true);
                                longImageView.setDoubleTapZoomDuration(100);
                                longImageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_CROP);
                                longImageView.setDoubleTapZoomDpi(2);
                                // The already decoded bitmap is handed over as the image source,
                                // so the long-image view shows it from memory instead of loading
                                // the URL again.
                                longImageView.setImage(ImageSource.bitmap(resource), new ImageViewState(0, new PointF(0, 0), 0));
                            } else {
                                // 普通图片
                                imageView.setImageBitmap(resource);
                            }
                        }
                    }
                });
    }

    /**
     * 加载图片
     *
     * @param context
     * @param url
     * @param imageView
     * @param longImageView
     * @param callback
     */
    @Override
    public void loadImage(@androidx.annotation.NonNull Context context, @androidx.annotation.NonNull String url, @androidx.annotation.NonNull ImageView imageView, SubsamplingScaleImageView longImageView, OnImageCompleteCallback callback) {
        // Same long-image and normal-image split as the variant without a callback, plus loading
        // notifications; callback may be null and is checked before each use.
        com.bumptech.glide.Glide.with(context)
                .asBitmap()
                .load(url)
                .into(new com.bumptech.glide.request.target.ImageViewTarget<Bitmap>(imageView) {
                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        // On failure the indicator is hidden, and neither view's visibility is
                        // changed.
                        super.onLoadFailed(errorDrawable);
                        if(callback != null){
                            callback.onHideLoading();
                        }
                    }

                    @Override
                    public void onLoadStarted(@Nullable Drawable placeholder) {
                        super.onLoadStarted(placeholder);
                        // The indicator is shown when Glide starts the request, after super has
                        // applied any placeholder.
                        if(callback != null){
                            callback.onShowLoading();
                        }
                    }


                    @Override
                    public void setResource(@Nullable Bitmap resource) {
                        // Hiding comes before the null check, so a null bitmap still ends the
                        // loading indicator.
                        if (callback != null) {
                            callback.onHideLoading();
                        }
                        if (resource != null) {
                            boolean eqLongImage = MediaUtils.isLongImg(resource.getWidth(), resource.getHeight());
                            longImageView.setVisibility(eqLongImage ? View.VISIBLE : View.GONE);
                            imageView.setVisibility(eqLongImage ? View.GONE : View.VISIBLE);
                            if (eqLongImage) {
                                // 长图
                                longImageView.setQuickScaleEnabled(true);
                                longImageView.setZoomEnabled(true);
                                longImageView.setPanEnabled(true);
                                longImageView.setDoubleTapZoomDuration(100);
                                longImageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_CROP);
                                longImageView.setDoubleTapZoomDpi(2);
                                longImageView.setImage(ImageSource.bitmap(resource), new ImageViewState(0, new PointF(0, 0), 0));
                            } else {
                                // 普通图片
                                imageView.setImageBitmap(resource);
                            }
                        }
                    }
                });
    }

    /**
     * 加载相册目录
     *
     * @param context
     * @param url
     * @param imageView
     */
    @Override
    public void loadFolderImage(@NonNull final Context context, @NonNull String url, @NonNull final ImageView imageView) {
        // Album folder cover: it is requested at 180x180, sizeMultiplier 0.5 halves that, so Glide
        // loads about 90x90, centre-cropped, with the placeholder shown while loading.
        com.bumptech.glide.Glide.with(context)
                .asBitmap()
                .load(url)
                .override(180, 180)
                .centerCrop()
                .sizeMultiplier(0.5f)
                .apply(new RequestOptions()
                        .placeholder(R.drawable.picture_image_placeholder))
                .into(new BitmapImageViewTarget(imageView) {
                    @Override
                    public void setResource(Bitmap resource) {
                        // The bitmap is wrapped to round its corners instead of being set
                        // directly; the radius of 8 is in pixels, not dp.
                        RoundedBitmapDrawable circularBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                        circularBitmapDrawable.setCornerRadius(8);
                        imageView.setImageDrawable(circularBitmapDrawable);
                    }
                });
    }

    /**
     * 加载gif
     *
     * @param context
     * @param url
     * @param imageView
     */
    @Override
    public void loadAsGifImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        // Loads the URL with GIF decoding so the image animates in the ImageView.
        com.bumptech.glide.Glide.with(context)
                .asGif()
                .load(url)
                .into(imageView);
    }

    /**
     * 加载网格图片
     *
     * @param context
     * @param url
     * @param imageView
     */
    @Override
    public void loadGridImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        // Grid thumbnails are requested at 200x200 and centre-cropped, with the placeholder shown
        // until the image arrives; unlike folder covers, they get no size multiplier or rounded
        // corners.
        com.bumptech.glide.Glide.with(context)
                .load(url)
                .override(200, 200)
                .centerCrop()
                .apply(new RequestOptions()
                        .placeholder(R.drawable.picture_image_placeholder))
                .into(imageView);
    }

}
