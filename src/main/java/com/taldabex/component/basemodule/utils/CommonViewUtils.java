/*
 * Builds empty-state views. Each overload fills in defaults and forwards to the seven-argument
 * createEmptyView, which inflates a layout and sets image, title, description, background, button
 * text and click listener on its QdBaseEmptyView. The defaults are the blank image, the background
 * shape and the common empty-title string; description, button text and listener default to null.
 */
package com.taldabex.component.basemodule.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.taldabex.component.basemodule.R;
import com.taldabex.component.basemodule.widget.view.QdBaseEmptyView;

public class CommonViewUtils {

    /**
     * Resource ids used whenever a caller leaves out the image, background or title.
     */
    public static final int defaultEmptyDrawable = R.drawable.qd_base_blank_default;
    public static final int defaultBgDrawable = R.drawable.qd_base_shape_f2f2f2_0;
    public static final int defaultEmptyTitle = R.string.qd_base_common_empty_title;

    /**
     * The default title is resolved from string resources at call time, so it follows the current
     * configuration's locale.
     */
    public static View createEmptyView(Context context) {
        return createEmptyView(context, defaultBgDrawable,
                defaultEmptyDrawable,
                context.getResources().getString(defaultEmptyTitle),
                null);
    }

    public static View createEmptyView(Context context, String title) {
        return createEmptyView(context, defaultBgDrawable,
                defaultEmptyDrawable,
                title, null);
    }

    /**
     * Here the int is the image and the default background is used. The overloads taking two ints
     * treat the first as the background and the second as the image.
     */
    public static View createEmptyView(Context context, int drawableId, String title) {
        return createEmptyView(context, defaultBgDrawable,
                drawableId,
                title, null);
    }

    public static View createEmptyView(Context context, String title,
                                       String desc) {
        return createEmptyView(context, defaultBgDrawable, defaultEmptyDrawable, title, desc);
    }

    public static View createEmptyView(Context context, int drawableId, String title,
                                       String desc) {
        return createEmptyView(context, defaultBgDrawable, drawableId, title, desc);
    }

    public static View createEmptyView(Context context, int bgDrawable, int dueDrawables, String title) {
        return createEmptyView(context, bgDrawable, dueDrawables, title, null);
    }

    /**
     * 获取空界面UI
     *
     * @param context      上下文
     * @param bgDrawable   空界面背景ID
     * @param dueDrawables 空界面图片ID
     * @param title        空界面标题
     * @param desc         空界面描述
     * @return 空界面UI
     */
    public static View createEmptyView(Context context, int bgDrawable, int dueDrawables, String title,
                                       String desc) {
        return createEmptyView(context, bgDrawable, dueDrawables, title, desc, null, null);
    }

    /**
     * 获取空界面UI
     *
     * @param context       上下文
     * @param drawables     空界面图片ID
     * @param title         空界面标题
     * @param btnDesc       空界面按钮文案
     * @param emBtnListener 空界面按钮监听器
     * @return 空界面UI
     */
    public static View createEmptyView(Context context, int drawables, String title,
                                       String btnDesc, View.OnClickListener emBtnListener) {
        // Apart from the full overload, this is the only overload that sets a button; it passes a
        // null description.
        return createEmptyView(context, defaultBgDrawable, drawables, title, null, btnDesc, emBtnListener);
    }

    /**
     * 获取空界面UI
     *
     * @param context       上下文
     * @param bgDrawable    空界面背景ID
     * @param dueDrawables  空界面图片ID
     * @param title         空界面标题
     * @param desc          空界面描述
     * @param btnDesc       空界面按钮文案
     * @param emBtnListener 空界面按钮监听器
     * @return 空界面UI
     */
    public static View createEmptyView(Context context, int bgDrawable, int dueDrawables,
                                       String title,
                                       String desc, String btnDesc, View.OnClickListener emBtnListener) {
        // The layout is inflated with no parent, so layout attributes on its root are not applied.
        // The caller must add the returned view to a container itself.
        View view = LayoutInflater.from(context).inflate(R.layout.qd_base_ac_common_view, null);

        RelativeLayout bgView = view.findViewById(R.id.bg_view);
        QdBaseEmptyView emptyView = view.findViewById(R.id.empty_view);

        emptyView.setEvImg(context.getResources().getDrawable(dueDrawables));
        emptyView.setEvTitle(title);
        emptyView.setEvDesc(desc);
        emptyView.setEvBg(context.getResources().getDrawable(bgDrawable));
        emptyView.setEvBtnText(btnDesc);
        emptyView.setEvBtnClickListener(emBtnListener);

        // The same background resource goes on bg_view as well as on the empty view, so the area
        // around the empty content matches it.
        bgView.setBackgroundDrawable(context.getResources().getDrawable(bgDrawable));

        return view;
    }

}
