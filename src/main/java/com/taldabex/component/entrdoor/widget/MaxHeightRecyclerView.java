package com.taldabex.component.entrdoor.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.taldabex.component.entrdoor.R;

/**
 * 针对recycleview最大高度设置*/
public class MaxHeightRecyclerView extends RecyclerView {

    public int mMaxHeight;

    public MaxHeightRecyclerView(Context context) {
        super(context);
    }

    public MaxHeightRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initialize(context, attrs);
    }

    public MaxHeightRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize(context, attrs);
    }

    private void initialize(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.qd_door_MaxHeightRecyclerView);
        // When the attribute is absent, mMaxHeight stays 0 and the view measures normally.
        mMaxHeight = array.getLayoutDimension(R.styleable.qd_door_MaxHeightRecyclerView_qd_door_maxHeight, mMaxHeight);
        array.recycle();
    }

    /**
     * Any incoming height spec, even EXACTLY or UNSPECIFIED, is replaced by AT_MOST mMaxHeight, or
     * by AT_MOST the parent's size when that is smaller. As a result, content shorter than the cap
     * shrinks the list, and longer content scrolls within that height.
     */
    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        int newHeightSpec = heightSpec;
        if (mMaxHeight > 0) {
            int maxHeight = mMaxHeight;
            if (MeasureSpec.getMode(heightSpec) != MeasureSpec.UNSPECIFIED) {
                maxHeight = Math.min(maxHeight, MeasureSpec.getSize(heightSpec));
            }
            newHeightSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthSpec, newHeightSpec);
    }
}
