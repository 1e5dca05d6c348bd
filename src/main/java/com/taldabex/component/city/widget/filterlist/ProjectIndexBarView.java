/*
 * Draws the section labels evenly spaced down its height and maps a touch's y position to a
 * section. setData must be called first with the list, its items and the item positions where
 * sections start; until then nothing is drawn and touches are refused. Touch down and move jump
 * the list to the section and show its label as the preview, and any other action clears the
 * preview.
 */
package com.taldabex.component.city.widget.filterlist;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.taldabex.component.city.bean.BrickProjectBean;

import java.util.ArrayList;

/**
 * Index bar of a {@link PinnedHeaderListView}: one letter per section row (the row's project name), top to bottom;
 * touching a letter selects its section in the list and shows the letter in the list's preview.
 */
public class ProjectIndexBarView extends View {

    private PinnedHeaderListView mListView;
    private ArrayList<BrickProjectBean> mListItems;
    private ArrayList<Integer> mListSectionPos;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ProjectIndexBarView(Context context) {
        this(context, null);
    }

    public ProjectIndexBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.parseColor("#666666"));
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
    }

    public void setData(PinnedHeaderListView listView, ArrayList<BrickProjectBean> listItems, ArrayList<Integer> listSectionPos) {
        mListView = listView;
        mListItems = listItems;
        mListSectionPos = listSectionPos;
    }

    private int sectionCount() {
        return mListSectionPos == null ? 0 : mListSectionPos.size();
    }

    private String letter(int section) {
        // Uses the project name stored at the section's first position as the label.
        return mListItems.get(mListSectionPos.get(section)).getProjectName();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = sectionCount();
        if (count == 0) {
            return;
        }
        // Each section gets an equal slot: 5 sections in 500 px give 100 px each. The baseline is
        // shifted by half of ascent plus descent so the label sits vertically centred in its slot.
        float step = (float) getHeight() / count;
        for (int i = 0; i < count; i++) {
            canvas.drawText(letter(i), getWidth() / 2f, step * i + step / 2 - (mPaint.ascent() + mPaint.descent()) / 2, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int count = sectionCount();
        if (count == 0 || mListView == null) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Slot index from y: with 5 sections and height 500, y 230 gives 2. The clamp
                // keeps a finger above or below the bar on the first or last section.
                int section = (int) (event.getY() * count / getHeight());
                section = Math.max(0, Math.min(count - 1, section));
                mListView.setSelection(mListSectionPos.get(section));
                mListView.showPreview(letter(section));
                return true;
            default:
                // Up, cancel and any other action hide the preview. Returning true keeps the view
                // taking the rest of the gesture.
                mListView.showPreview(null);
                return true;
        }
    }
}
