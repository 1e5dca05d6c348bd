/*
 * Image view that derives one side from the other using a ratio read from XML attributes. After
 * the normal measure, widthScale sets the width to widthScale times the measured height, and
 * heightScale sets the height to heightScale times the measured width. With neither set, the
 * normal size stands.
 */
package com.taldabex.component.entrdoor.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.taldabex.component.entrdoor.R;

public class RatioImageView extends AppCompatImageView {

    public float heightScale = 0;
    public float widthScale = 0;

    public RatioImageView(Context context) {
        this(context, null);
    }

    public RatioImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RatioImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.qd_door_RatioImageView);
        widthScale = array.getFloat(R.styleable.qd_door_RatioImageView_qd_door_widthScale, 0);
        heightScale = array.getFloat(R.styleable.qd_door_RatioImageView_qd_door_heightScale, 0);
        array.recycle();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (widthScale != 0 && heightScale != 0) {
            // Setting both ratios is rejected on every measure pass, not at inflation.
            throw new IllegalArgumentException("宽高比例只能设置一个");
        }
        int measuredWidth = getMeasuredWidth();
        int measuredHeight = getMeasuredHeight();
        if (widthScale != 0) {
            setMeasuredDimension((int) (widthScale * measuredHeight), measuredHeight);
        } else if (heightScale != 0) {
            // For example, heightScale 0.5 and a measured width of 300 give a height of 150; the
            // cast drops any fraction.
            setMeasuredDimension(measuredWidth, (int) (heightScale * measuredWidth));
        }
    }
}
