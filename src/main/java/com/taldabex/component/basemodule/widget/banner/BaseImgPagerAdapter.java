/*
 * Serves one ImageView per page, loaded with Glide from the URL list, and reports clicks as image
 * indexes. The ViewPager creates and removes pages on demand through instantiateItem and
 * destroyItem.
 */
package com.taldabex.component.basemodule.widget.banner;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图的图片适配器：无限轮播时页数很大，第 position 页显示第 position % 图片数 张图
 */
public class BaseImgPagerAdapter extends PagerAdapter {

    /**
     * 图片点击
     */
    public interface BaseImgPagerClick {
        void imgClick(int position);
    }

    public final Context context;
    public final int defaultImgResId;
    public float scale;
    public boolean isInfiniteLoop;
    /**
     * Owned by the adapter; setImgs and clearItems change it and then notify.
     */
    public final List<String> imgs = new ArrayList<>();
    public BaseImgPagerClick baseImgPagerClick;

    public BaseImgPagerAdapter(Context context, int defaultImgResId, float scale) {
        this.context = context;
        this.defaultImgResId = defaultImgResId;
        this.scale = scale;
    }

    public void setImgs(List<String> imgs) {
        // Appends rather than replaces; call clearItems first to swap the whole list.
        this.imgs.addAll(imgs);
        notifyDataSetChanged();
    }

    public void clearItems() {
        imgs.clear();
        notifyDataSetChanged();
    }

    public List<String> getData() {
        // The live list, not a copy; changes made to it appear only after notifyDataSetChanged.
        return imgs;
    }

    public void setInfiniteLoop(boolean infiniteLoop) {
        isInfiniteLoop = infiniteLoop;
    }

    public void setBaseImgPagerClick(BaseImgPagerClick baseImgPagerClick) {
        this.baseImgPagerClick = baseImgPagerClick;
    }

    public void setScale(float scale) {
        this.scale = scale;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (imgs.isEmpty()) {
            return 0;
        }
        // Returning 0 for an empty list means instantiateItem never takes a modulo by zero; with
        // the loop on, page positions run far past the end of the list.
        return isInfiniteLoop ? Integer.MAX_VALUE : imgs.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // An identity check works because instantiateItem returns the ImageView itself as the key.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // With 3 images, page 7 shows image 7 % 3 = 1, the second one.
        final int realPosition = position % imgs.size();
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The default image shows while loading and when loading fails.
        Glide.with(context).load(imgs.get(realPosition)).placeholder(defaultImgResId).error(defaultImgResId).into(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (baseImgPagerClick != null) {
                    // Reports the image index, not the page position.
                    baseImgPagerClick.imgClick(realPosition);
                }
            }
        });
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
