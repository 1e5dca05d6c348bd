/*
 * Applies the qd_base_c1 skin color to backgrounds, ImageView images, check icons and text by
 * tinting a wrapped, mutated copy of each drawable.
 */
package com.taldabex.component.basemodule.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.taldabex.component.basemodule.R;

/**
 * 皮肤色（qd_base_c1）着色：图标背景、图标、选中的勾选框与文字
 */
public class SkinUtils {

    private static int getSkinColor(Context context) {
        // Looked up from resources on every call, so it follows the current configuration.
        return ContextCompat.getColor(context, R.color.qd_base_c1);
    }

    /**
     * 把 View 当前的背景图染成皮肤色
     */
    public static void setImageColorWithBackground(View view) {
        Drawable background = view.getBackground();
        // With no background there is nothing to tint, and the view is left as it is.
        if (background != null) {
            // mutate keeps the tint off other views that share the same drawable resource; wrap
            // lets DrawableCompat apply the tint on older platform versions.
            Drawable tinted = DrawableCompat.wrap(background.mutate());
            DrawableCompat.setTint(tinted, getSkinColor(view.getContext()));
            // The tinted wrapper replaces the original background.
            view.setBackground(tinted);
        }
    }

    /**
     * 设置背景图后染成皮肤色
     */
    public static void setImageColorWithBackground(ImageView imageView, int drawableResId) {
        imageView.setBackgroundResource(drawableResId);
        // Order matters: the resource must be set first so the overload above finds a background
        // to tint.
        setImageColorWithBackground(imageView);
    }

    /**
     * 背景为从 color（如 #3366FF）到白色的上下渐变；颜色解析不了时不变
     */
    public static void setImageColorWithBackground(ImageView imageView, String color) {
        try {
            // Unparseable text throws IllegalArgumentException, which is caught below, and the old
            // background stays.
            int start = Color.parseColor(color);
            imageView.setBackground(new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                    new int[]{start, Color.WHITE}));
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    /**
     * 图标（src）染成皮肤色
     */
    public static void setImageViewColorWithSrc(ImageView imageView) {
        // 染的是图本身：换图（如底部 tab 取消选中）后不再带皮肤色
        Drawable src = imageView.getDrawable();
        if (src != null) {
            Drawable tinted = DrawableCompat.wrap(src.mutate());
            DrawableCompat.setTint(tinted, getSkinColor(imageView.getContext()));
            imageView.setImageDrawable(tinted);
        }
    }

    /**
     * 选中状态的勾选图标，皮肤色
     */
    public static void setCheckBoxData(Context context, ImageView imageView) {
        // Loaded fresh and mutated on each call, so tinting it here does not change the icon
        // anywhere else.
        Drawable checked = DrawableCompat.wrap(ContextCompat.getDrawable(context, R.drawable.qd_base_icon_checked).mutate());
        DrawableCompat.setTint(checked, getSkinColor(context));
        imageView.setImageDrawable(checked);
    }

    /**
     * 选中状态的文字，皮肤色
     */
    public static void setCheckBoxData(Context context, TextView textView) {
        textView.setTextColor(getSkinColor(context));
    }

    /**
     * 勾选框的按钮图：选中为皮肤色的选中图标，未选中为未选中图标
     */
    public static void setRbCheckBoxImage(Context context, CompoundButton button, boolean checked) {
        Drawable drawable;
        if (checked) {
            drawable = DrawableCompat.wrap(ContextCompat.getDrawable(context, R.drawable.qd_base_icon_checked).mutate());
            DrawableCompat.setTint(drawable, getSkinColor(context));
        } else {
            // The unchecked icon is used as it is, with no tint.
            drawable = ContextCompat.getDrawable(context, R.drawable.qd_base_icon_unchecked);
        }
        button.setButtonDrawable(drawable);
    }
}
