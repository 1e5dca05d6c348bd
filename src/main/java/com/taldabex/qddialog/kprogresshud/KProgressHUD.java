/*
 * Wraps a plain Dialog that shows the kprogresshud_hud layout, configured through setters before
 * show(). show() starts an endless one-second linear rotation on the spinner only when the dialog
 * is not already showing, so repeated calls never stack animations. dismiss() stops that animation
 * before closing the dialog.
 */
package com.taldabex.qddialog.kprogresshud;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldabex.qddialog.R;

/**
 * 居中的加载提示：旋转的圈和一行可选文字。
 */
public class KProgressHUD {

    private final Dialog mDialog;
    private final ImageView mSpinner;
    private final TextView mLabel;

    public KProgressHUD(Context context) {
        mDialog = new Dialog(context, R.style.dialog_base);
        mDialog.setContentView(R.layout.kprogresshud_hud);
        // Outside taps never close the HUD. The back key still can, unless setCancellable(false)
        // is called.
        mDialog.setCanceledOnTouchOutside(false);
        mSpinner = mDialog.findViewById(R.id.loading);
        mLabel = mDialog.findViewById(R.id.label);
    }

    public static KProgressHUD create(Context context) {
        return new KProgressHUD(context);
    }

    /**
     * 空文字时只显示旋转圈
     */
    public KProgressHUD setLabel(String label) {
        mLabel.setText(label);
        mLabel.setVisibility(TextUtils.isEmpty(label) ? View.GONE : View.VISIBLE);
        return this;
    }

    /**
     * 是否允许返回键关闭，默认允许
     */
    public KProgressHUD setCancellable(boolean cancellable) {
        mDialog.setCancelable(cancellable);
        return this;
    }

    public KProgressHUD show() {
        if (!isShowing()) {
            mDialog.show();
            RotateAnimation rotate = new RotateAnimation(0, 360,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            // Turns 360 degrees per 1000 ms around the spinner's center, repeating until dismiss
            // clears the animation.
            rotate.setDuration(1000);
            rotate.setRepeatCount(Animation.INFINITE);
            rotate.setInterpolator(new LinearInterpolator());
            mSpinner.startAnimation(rotate);
        }
        return this;
    }

    public boolean isShowing() {
        return mDialog.isShowing();
    }

    public void dismiss() {
        // Has no effect when the HUD is already hidden, so a second dismiss call does nothing.
        if (isShowing()) {
            mSpinner.clearAnimation();
            mDialog.dismiss();
        }
    }
}
