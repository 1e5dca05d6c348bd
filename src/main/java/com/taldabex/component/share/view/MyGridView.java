/*
 * GridView that reports the full height of all its rows, so it shows every item instead of
 * scrolling inside its parent.
 */
package com.taldabex.component.share.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 自行测量GridView，高度展开以显示全部内容
 */
public class MyGridView extends GridView {
    public MyGridView(Context context, AttributeSet attrs)

    {

        super(context, attrs);

    }


    public MyGridView(Context context) {

        super(context);

    }


    public MyGridView(Context context, AttributeSet attrs, int defStyle)

    {

        super(context, attrs, defStyle);

    }


    @Override

    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)

    {

        // An AT_MOST spec with a very large size lets the grid measure every row; shifting by 2
        // keeps the value out of the top bits that MeasureSpec uses for the mode.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE>> 2,

                MeasureSpec.AT_MOST);

        super.onMeasure(widthMeasureSpec, expandSpec);

    }
}
