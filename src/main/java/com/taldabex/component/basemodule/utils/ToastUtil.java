/*
 * Shows short and long Android toasts, either as plain text or as custom inflated layouts centred
 * on screen. Three static Toast objects are each built once, on first use, from the application
 * context, and then reused. Plain-text calls share one short and one long toast, and every
 * custom-layout call shares mViewToast. Because of this sharing, a new call on the same toast
 * replaces the text or view of the previous one rather than queueing a second toast.
 */
package com.taldabex.component.basemodule.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.taldabex.component.basemodule.R;

/**
 * @className: ToastUtil
 * @packageName: com.taldabex.component.basemodule.utils
 * @description: Toast工具类
 */
public class ToastUtil {


    /**
     * Built once, as a long-duration toast, and reused by showLongToast; only its text changes
     * between calls.
     */
    public static Toast mLongToast =null;

    /**
     * Built once, as a short-duration toast, and reused by showToast.
     */
    public static Toast mToast=null;

    /**
     * Shared by all four custom-view methods. Each call swaps in a freshly inflated view, so the
     * last call wins.
     */
    public static Toast mViewToast=null;

    /**
     * Shows centerStr in the plain toast layout, centred. No duration is set here, so it keeps the
     * short duration given at creation or by the icon methods.
     */
    public static void showCenterToast(Context context,String centerStr) {
        if(mViewToast==null){
            // The application context is used so the cached static toast does not hold on to the
            // caller's context.
            mViewToast = Toast.makeText(context.getApplicationContext(), null, Toast.LENGTH_SHORT);
        }
        // The view is inflated on every call, so each call starts from the layout's default
        // visibility and text.
        View view = LayoutInflater.from(context).inflate( R.layout.qd_base_common_toast, null);
        TextView toast_tv = view.findViewById(R.id.toast_tv);
        toast_tv.setText(centerStr);
        mViewToast.setView(view);
        mViewToast.setGravity(Gravity.CENTER, 0, 0);
        mViewToast.show();
    }

    /**
     * Toast带顶部图标 带标题
     *
     * @param context
     * @param title          标题
     * @param centerStr      内容
     * @param mDrawableResId 图标id
     */
    public static void showCenterToastWithIcon(Context context, String title, String centerStr, int mDrawableResId) {
        if (mViewToast == null) {
            mViewToast = Toast.makeText(context.getApplicationContext(), null, Toast.LENGTH_SHORT);
        }
        View view = LayoutInflater.from(context).inflate(R.layout.qd_base_common_toast_with_icon, null);
        ImageView toast_icon = view.findViewById(R.id.toast_icon);
        TextView toast_title_tv = view.findViewById(R.id.toast_title_tv);
        TextView toast_desc_tv = view.findViewById(R.id.toast_desc_tv);

        // Any id of zero or below hides the icon. For example, (ctx, "", "Saved", 0) hides both
        // the icon and the title and shows only "Saved".
        if (mDrawableResId <= 0) {
            toast_icon.setVisibility(View.GONE);
        } else {
            toast_icon.setVisibility(View.VISIBLE);
            toast_icon.setImageResource(mDrawableResId);
        }
        if (TextUtils.isEmpty(title)) {
            toast_title_tv.setVisibility(View.GONE);
        } else {
            toast_title_tv.setVisibility(View.VISIBLE);
            toast_title_tv.setText(title);
        }
        if (TextUtils.isEmpty(centerStr)) {
            toast_desc_tv.setVisibility(View.GONE);
        } else {
            toast_desc_tv.setVisibility(View.VISIBLE);
            toast_desc_tv.setText(centerStr);
        }
        mViewToast.setView(view);
        mViewToast.setDuration(Toast.LENGTH_SHORT);
        mViewToast.setGravity(Gravity.CENTER, 0, 0);
        mViewToast.show();
    }

    /**
     * Null or empty text shows nothing, and the previous text stays on the cached toast.
     */
    public static void showLongToast(Context context,String error) {
        if(mLongToast==null){
            mLongToast = Toast.makeText(context.getApplicationContext(), null, Toast.LENGTH_LONG);
        }
        if(!TextUtils.isEmpty(error)){
            mLongToast.setText(error);
            mLongToast.show();
        }
    }

    /**
     * Same rule as showLongToast, but uses the short shared toast.
     */
    public static void showToast(Context context,String error) {
        if(mToast==null){
            mToast = Toast.makeText(context.getApplicationContext(), null, Toast.LENGTH_SHORT);
        }

        if(!TextUtils.isEmpty(error)){
            mToast.setText(error);
            mToast.show();
        }
    }

    /**
     * Like the two-argument showCenterToast, but first forces the text view's layout width to
     * width. That value is in pixels, or a LayoutParams constant such as MATCH_PARENT.
     */
    public static void showCenterToast(Context context, String centerStr, int width) {
        if(mViewToast==null){
            mViewToast = Toast.makeText(context.getApplicationContext(), null, Toast.LENGTH_SHORT);
        }
        View view = LayoutInflater.from(context).inflate( R.layout.qd_base_common_toast, null);
        TextView toast_tv = view.findViewById(R.id.toast_tv);
        toast_tv.setText(centerStr);
        ViewGroup.LayoutParams layoutParams = toast_tv.getLayoutParams();
        layoutParams.width = width;
        toast_tv.setLayoutParams(layoutParams);
        mViewToast.setView(view);
        mViewToast.setGravity(Gravity.CENTER, 0, 0);
        mViewToast.show();
    }


    /**
     * Toast带图标
     *
     * @param context
     * @param centerStr
     * @param mDrawableResId 图标资源Id
     */
    public static void showCenterToastWithIcon(Context context, String centerStr, int mDrawableResId) {
        if (mViewToast == null) {
            mViewToast = Toast.makeText(context.getApplicationContext(), null, Toast.LENGTH_SHORT);
        }
        View view = LayoutInflater.from(context).inflate(R.layout.qd_base_common_toast_with_icon, null);
        ImageView toast_icon = view.findViewById(R.id.toast_icon);
        TextView toast_content_tv = view.findViewById(R.id.toast_content_tv);

        if (mDrawableResId <= 0) {
            toast_icon.setVisibility(View.GONE);
        } else {
            toast_icon.setVisibility(View.VISIBLE);
            toast_icon.setImageResource(mDrawableResId);
        }

        if (TextUtils.isEmpty(centerStr)) {
            toast_content_tv.setVisibility(View.GONE);
        } else {
            toast_content_tv.setVisibility(View.VISIBLE);
            toast_content_tv.setText(centerStr);
        }

        mViewToast.setView(view);
        mViewToast.setDuration(Toast.LENGTH_SHORT);
        mViewToast.setGravity(Gravity.CENTER, 0, 0);
        mViewToast.show();
    }

}
