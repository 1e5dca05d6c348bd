/*
 * Draws one short horizontal line per banner page and highlights the line of the page a ViewPager
 * has selected. setCount fixes how many lines there are, and setViewPager keeps currentPage in
 * step through a page-change listener. onDraw maps currentPage onto a line through
 * getSelectedIndex, which wraps the position when isInfiniteLoop is set because the pager then has
 * more positions than there are pictures.
 */
package com.taldabex.component.basemodule.widget.banner;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * 轮播图底部的线条指示器：每张图一条短线，当前图的线为白色，其余为半透明
 */
public class LinePageIndicator extends View {

    public final float lineWidth;
    public final float gapWidth;
    public final Paint paintSelected = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint paintUnselected = new Paint(Paint.ANTI_ALIAS_FLAG);
    public int count;
    public int currentPage;
    public boolean centered;
    public boolean isInfiniteLoop;

    public LinePageIndicator(Context context) {
        this(context, null);
    }

    public LinePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // Sizes are in dp scaled by density: on a density-2 screen a line is 24 px long, gaps are
        // 8 px and the stroke is 4 px.
        lineWidth = 12 * density;
        gapWidth = 4 * density;
        paintSelected.setColor(Color.WHITE);
        paintSelected.setStrokeWidth(2 * density);
        paintUnselected.setColor(Color.parseColor("#88FFFFFF"));
        paintUnselected.setStrokeWidth(2 * density);
    }

    public void setViewPager(ViewPager viewPager) {
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentPage = position;
                invalidate();
            }
        });
        // The current item is read once here because the listener only fires on later page
        // changes.
        currentPage = viewPager.getCurrentItem();
        invalidate();
    }

    public void setCentered(boolean centered) {
        this.centered = centered;
        invalidate();
    }

    public void setCount(int count) {
        this.count = count;
        invalidate();
    }

    public void setInfiniteLoop(boolean infiniteLoop) {
        isInfiniteLoop = infiniteLoop;
        invalidate();
    }

    /**
     * 当前选中的是第几张图
     */
    private int getSelectedIndex() {
        if (count == 0) {
            return 0;
        }
        return isInfiniteLoop ? currentPage % count : Math.min(currentPage, count - 1);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A single picture, or none, gets no indicator at all.
        if (count <= 1) {
            return;
        }
        // Total width of all lines and gaps: 3 lines at density 2 give 3*24 + 2*8 = 88 px. When
        // centred the row starts at (width - 88)/2; otherwise it starts at the left padding.
        float total = count * lineWidth + (count - 1) * gapWidth;
        float left = centered ? (getWidth() - total) / 2f : getPaddingLeft();
        float y = getHeight() / 2f;
        int selected = getSelectedIndex();
        for (int i = 0; i < count; i++) {
            float x = left + i * (lineWidth + gapWidth);
            canvas.drawLine(x, y, x + lineWidth, y, i == selected ? paintSelected : paintUnselected);
        }
    }
}
