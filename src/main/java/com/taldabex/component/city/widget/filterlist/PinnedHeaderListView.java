/*
 * Keeps three optional views outside the normal child hierarchy. measureAndLayout measures and
 * places them by hand, dispatchDraw draws them after the rows, and dispatchTouchEvent redirects
 * touches to the index bar alone. The header changes only through configureHeaderView, which
 * nothing in this class calls, so callers must pass it the first visible position. The preview
 * changes through showPreview, which the index bar calls while it is touched.
 */
package com.taldabex.component.city.widget.filterlist;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

/**
 * ListView that draws three views of its own over the rows: a header pinned at the top (filled by the
 * {@link IPinnedHeader} adapter for the first visible row), an index bar along the right edge that takes the
 * touches falling on it, and a preview in the middle that shows the index letter being touched.
 */
public class PinnedHeaderListView extends ListView {

    /**
     * Null when the adapter does not implement IPinnedHeader, which makes configureHeaderView
     * return at once.
     */
    private IPinnedHeader mAdapter;
    private View mHeaderView;
    /**
     * Set by configureHeaderView. Setting a new header view resets it, so nothing is drawn until
     * the header has been filled.
     */
    private boolean mHeaderVisible;
    private View mIndexBarView;
    /**
     * Starts true, so an index bar is drawn and takes touches as soon as it is set, until it is
     * hidden.
     */
    private boolean mIndexBarVisible = true;
    private View mPreviewView;
    private boolean mPreviewVisible;
    /**
     * Decided on ACTION_DOWN and held for the whole gesture, so a finger that slides off the bar
     * keeps driving the bar instead of scrolling the list.
     */
    private boolean mIndexBarTouched;

    public PinnedHeaderListView(Context context) {
        super(context);
    }

    public PinnedHeaderListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PinnedHeaderListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Stored before super.setAdapter. Any adapter that does not implement the interface
        // disables the pinned header.
        mAdapter = adapter instanceof IPinnedHeader ? (IPinnedHeader) adapter : null;
        super.setAdapter(adapter);
    }

    public void setPinnedHeaderView(View view) {
        mHeaderView = view;
        mHeaderVisible = false;
        requestLayout();
    }

    public void setIndexBarView(View view) {
        mIndexBarView = view;
        requestLayout();
    }

    public void setPreviewView(View view) {
        mPreviewView = view;
        requestLayout();
    }

    public void setIndexBarVisibility(boolean visible) {
        mIndexBarVisible = visible;
        invalidate();
    }

    /** Shows text in the preview view (a TextView), or hides the preview for null. */
    void showPreview(String text) {
        // A preview view that is not a TextView never shows.
        mPreviewVisible = text != null && mPreviewView instanceof TextView;
        if (mPreviewVisible) {
            ((TextView) mPreviewView).setText(text);
            // Re-measured after each text change because its wrap-content size depends on the
            // text; this keeps it centred.
            measureAndLayout(mPreviewView, false);
        }
        invalidate();
    }

    public void configureHeaderView(int position) {
        if (mHeaderView == null || mAdapter == null || getCount() == 0) {
            return;
        }
        // Any state other than PINNED_HEADER_VISIBLE leaves mHeaderVisible false. dispatchDraw
        // then skips the header, though its content is kept.
        mHeaderVisible = mAdapter.getPinnedHeaderState(position) == IPinnedHeader.PINNED_HEADER_VISIBLE;
        if (mHeaderVisible) {
            mAdapter.configurePinnedHeader(mHeaderView, position);
            measureAndLayout(mHeaderView, false);
        }
        invalidate();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // These views are not children, so the list's own layout pass never sizes them; this does
        // it after the rows are placed.
        measureAndLayout(mHeaderView, false);
        measureAndLayout(mIndexBarView, true);
        measureAndLayout(mPreviewView, false);
    }

    /** The header spans the width at the top, the index bar the height at the right, the preview sits centred. */
    private void measureAndLayout(View view, boolean indexBar) {
        // Before the first layout the width is zero and nothing can be placed; onLayout repeats
        // the work later.
        if (view == null || getWidth() == 0) {
            return;
        }
        // UNSPECIFIED with size 0 lets the view take the size it wants.
        int wrap = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        if (view == mHeaderView) {
            view.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY), wrap);
            view.layout(0, 0, getWidth(), view.getMeasuredHeight());
        } else if (indexBar) {
            view.measure(wrap, MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.EXACTLY));
            // Right-aligned over the full height: a 40 px wide bar in a 1080 px wide list spans x
            // from 1040 to 1080.
            view.layout(getWidth() - view.getMeasuredWidth(), 0, getWidth(), getHeight());
        } else {
            view.measure(wrap, wrap);
            // Centred: a 200 x 200 preview in a 1080 x 1800 list sits at left 440, top 800.
            int left = (getWidth() - view.getMeasuredWidth()) / 2;
            int top = (getHeight() - view.getMeasuredHeight()) / 2;
            view.layout(left, top, left + view.getMeasuredWidth(), top + view.getMeasuredHeight());
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Drawn after the rows so these views cover them. The order is header, index bar, preview,
        // so the preview ends up on top.
        super.dispatchDraw(canvas);
        if (mHeaderVisible) {
            drawOwn(canvas, mHeaderView);
        }
        if (mIndexBarVisible && mIndexBarView != null) {
            drawOwn(canvas, mIndexBarView);
        }
        if (mPreviewVisible) {
            drawOwn(canvas, mPreviewView);
        }
    }

    private void drawOwn(Canvas canvas, View view) {
        canvas.save();
        // Each view draws in its own coordinates, so the canvas is moved to the view's laid-out
        // origin and restored afterwards.
        canvas.translate(view.getLeft(), view.getTop());
        view.draw(canvas);
        canvas.restore();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // A width above zero means the bar has been laid out. A down event at or right of its
            // left edge claims the whole gesture for the bar.
            mIndexBarTouched = mIndexBarVisible && mIndexBarView != null && mIndexBarView.getWidth() > 0
                    && ev.getX() >= mIndexBarView.getLeft();
        }
        if (mIndexBarTouched) {
            MotionEvent event = MotionEvent.obtain(ev);
            // Converts list coordinates to the bar's own: x 1050 becomes 10 for a bar whose left
            // edge is at 1040.
            event.offsetLocation(-mIndexBarView.getLeft(), -mIndexBarView.getTop());
            mIndexBarView.dispatchTouchEvent(event);
            // Only the copy made by obtain is recycled; the original event still belongs to the
            // caller.
            event.recycle();
            if (ev.getActionMasked() == MotionEvent.ACTION_UP || ev.getActionMasked() == MotionEvent.ACTION_CANCEL) {
                // The gesture ends here, so the next ACTION_DOWN decides afresh.
                mIndexBarTouched = false;
            }
            // Returning true means the list neither scrolls nor clicks rows during a bar gesture.
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }
}
