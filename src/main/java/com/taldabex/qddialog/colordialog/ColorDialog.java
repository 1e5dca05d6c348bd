/*
 * A dialog inflated from layout_colordialog. Its views are looked up once in the constructor and
 * then configured through chainable setters before show(). Both buttons follow one pattern: set
 * the text, then install a click lambda that dismisses first and calls the optional listener
 * after. The negative button is made visible only by setNegativeListener, which also switches the
 * positive button to a right-side background. show() can also play a scale-in on the dialog body.
 */
package com.taldabex.qddialog.colordialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.TextView;

import com.taldabex.qddialog.R;

/**
 * 标题栏可着色的提示/确认对话框。按钮点击后对话框先关闭，再回调监听器（监听器可为 null）。
 * 只设置了确定按钮时只显示一个按钮。
 */
public class ColorDialog extends Dialog {

    private final View mDialogView;
    private final View mTopView;
    private final TextView mTitleTv;
    private final TextView mContentTv;
    private final Button mPositiveBtn;
    private final Button mNegativeBtn;
    /**
     * Off by default; read only in show().
     */
    private boolean mAnimationEnable;

    public ColorDialog(Context context) {
        super(context, R.style.color_dialog);
        setContentView(R.layout.layout_colordialog);
        mDialogView = findViewById(R.id.llBkg);
        mTopView = findViewById(R.id.llTop);
        mTitleTv = findViewById(R.id.tvTitle);
        mContentTv = findViewById(R.id.tvContent);
        mPositiveBtn = findViewById(R.id.btnPositive);
        mNegativeBtn = findViewById(R.id.btnNegative);
    }

    /**
     * 标题栏背景色，如 "#ffffff"
     */
    public ColorDialog setColor(String color) {
        // mutate() gives this dialog its own drawable state, so recoloring does not affect other
        // users of the same background resource. A GradientDrawable keeps its shape when
        // recolored; any other background is replaced by a flat color. Color.parseColor throws on
        // a string it cannot parse.
        Drawable background = mTopView.getBackground().mutate();
        if (background instanceof GradientDrawable) {
            ((GradientDrawable) background).setColor(Color.parseColor(color));
        } else {
            mTopView.setBackgroundColor(Color.parseColor(color));
        }
        return this;
    }

    public ColorDialog setAnimationEnable(boolean enable) {
        mAnimationEnable = enable;
        return this;
    }

    /**
     * An empty or null title hides the title view instead of leaving a blank row.
     */
    @Override
    public void setTitle(CharSequence title) {
        mTitleTv.setText(title);
        mTitleTv.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
    }

    public ColorDialog setContentText(CharSequence text) {
        mContentTv.setText(text);
        return this;
    }

    public ColorDialog setTitleTextColor(int color) {
        mTitleTv.setTextColor(color);
        return this;
    }

    public ColorDialog setContentTextColor(int color) {
        mContentTv.setTextColor(color);
        return this;
    }

    public ColorDialog setPositiveTextColor(int color) {
        mPositiveBtn.setTextColor(color);
        return this;
    }

    public ColorDialog setPositiveListener(CharSequence text, final OnPositiveListener listener) {
        mPositiveBtn.setText(text);
        // The listener may be null; the dialog still closes on click.
        mPositiveBtn.setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onClick(ColorDialog.this);
            }
        });
        return this;
    }

    public ColorDialog setNegativeListener(CharSequence text, final OnNegativeListener listener) {
        mNegativeBtn.setText(text);
        mNegativeBtn.setVisibility(View.VISIBLE);
        // Swaps the positive button's background once a second button sits beside it.
        mPositiveBtn.setBackgroundResource(R.drawable.sel_def_gray_right);
        mNegativeBtn.setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onClick(ColorDialog.this);
            }
        });
        return this;
    }

    @Override
    public void show() {
        // Calls super.show() first, so the view is attached before the animation starts on it.
        super.show();
        if (mAnimationEnable) {
            // Scales from 60% to full size about the view's center over 200 ms.
            ScaleAnimation in = new ScaleAnimation(0.6f, 1f, 0.6f, 1f,
                    ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
            in.setDuration(200);
            mDialogView.startAnimation(in);
        }
    }

    public interface OnPositiveListener {
        void onClick(ColorDialog dialog);
    }

    public interface OnNegativeListener {
        void onClick(ColorDialog dialog);
    }
}
