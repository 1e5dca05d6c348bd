/*
 * Draws a round skip button whose orange ring shrinks as time passes. start() resets progress and
 * posts a runnable every 100 ms on the view's handler. Each tick adds 100 to mLocation
 * (milliseconds elapsed) and redraws, then either reposts or, once mLoadingTime seconds are
 * reached, clears isRunning and calls the finish listener. stop() and detaching remove pending
 * ticks. The saved state carries the time, the progress and the running flag, so a restored view
 * resumes ticking from where it was.
 */
package com.taldabex.component.main.widget.countdown;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆形倒计时：外圈随剩余时间缩短，中间显示“跳过”，计时结束回调 OnFinishListener
 */
public class CountDownView extends View {
    /**
     * Tick length in milliseconds, and also the amount added to mLocation on each tick.
     */
    private static final int TICK = 100;

    public int mLoadingTime = 3;
    public int mLocation;
    public boolean isRunning;
    public OnFinishListener finishListener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arc = new RectF();

    private final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            mLocation += TICK;
            invalidate();
            // With the default 3 seconds the end is 3000 ms, reached on the 30th tick.
            if (mLocation >= mLoadingTime * 1000) {
                isRunning = false;
                if (finishListener != null) {
                    finishListener.finish();
                }
            } else {
                postDelayed(this, TICK);
            }
        }
    };

    public CountDownView(Context context) {
        this(context, null);
    }

    public CountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * 倒计时秒数
     */
    public void setTime(int seconds) {
        mLoadingTime = seconds;
    }

    public void setFinishListener(OnFinishListener listener) {
        finishListener = listener;
    }

    public void start() {
        // Removing any pending tick first keeps a second start() from running two tick chains at
        // once.
        removeCallbacks(ticker);
        mLocation = 0;
        isRunning = true;
        postDelayed(ticker, TICK);
    }

    public void stop() {
        isRunning = false;
        removeCallbacks(ticker);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        float stroke = size / 12;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#80000000"));
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, size / 2 - stroke, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(Color.parseColor("#FF8A00"));
        // The ring's bounds are the centred square of side size, inset by one stroke width on
        // every side.
        arc.set((getWidth() - size) / 2 + stroke, (getHeight() - size) / 2 + stroke,
                (getWidth() + size) / 2 - stroke, (getHeight() + size) / 2 - stroke);
        // Fraction of the ring still shown: 1500 ms into 3 s gives 1 - 1500/3000 = 0.5, a 180
        // degree arc. Zero or negative time draws no ring instead of dividing by zero.
        float left = mLoadingTime <= 0 ? 0 : 1f - mLocation / (mLoadingTime * 1000f);
        // Starts at the top (-90 degrees) and sweeps clockwise by the remaining fraction.
        canvas.drawArc(arc, -90, 360 * left, false, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        paint.setTextSize(size / 4);
        canvas.drawText("跳过", getWidth() / 2f, getHeight() / 2f + size / 12, paint);
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        CountDownState state = new CountDownState(super.onSaveInstanceState());
        state.mLoadingTime = mLoadingTime;
        state.mLocation = mLocation;
        state.isRunning = isRunning;
        return state;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable parcelable) {
        // The cast expects the state built by onSaveInstanceState above.
        CountDownState state = (CountDownState) parcelable;
        super.onRestoreInstanceState(state.getSuperState());
        mLoadingTime = state.mLoadingTime;
        mLocation = state.mLocation;
        if (state.isRunning) {
            isRunning = true;
            postDelayed(ticker, TICK);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops ticking while the view is off the window, so the runnable no longer reposts
        // itself.
        removeCallbacks(ticker);
        super.onDetachedFromWindow();
    }
}
