/*
 * Draws the scanning overlay for the rectangle returned by CameraManager.getFramingRect(): a mask
 * around it, four corner images, a moving laser line, and candidate result points. On the first
 * draw after setCameraManager, the rectangle is shifted up or down by a configured pixel offset
 * read from resources or set through setFrameOffset. Each draw without a result bitmap reposts a
 * frame-area redraw 10 ms later to animate the line and points. Points arrive from another thread
 * via addPossibleResultPoint and are drawn by swapping lists under a lock. setResultBitmap shows
 * the decoded image and stops the loop.
 */
package com.selvevio.sdk.zxing.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.View;

import com.selvevio.sdk.zxing.R;

import com.google.zxing.ResultPoint;
import scan.sdk.zxing.support.camera.CameraManager;

import java.util.ArrayList;
import java.util.List;

public final class ViewfinderView extends View {

    // 刷新界面的时间
    public static final long frameDelayMs = 10L;

    // 中间那条线每次刷新移动的距离
    public final static int scanStep = 10;

    // 中间那条线的左右缩进和高度
    public static int scanLineInset = 0;
    /**
     * Static, so each constructed instance resets these values for all instances.
     */
    public static int scanLineHeight = 0;

    public int cornerInset=0;

    public int scanLineY;
    public int scanLineBottom;
    public boolean scanLineUninitialized = true;

    public Paint paint;
    public Bitmap resultBitmap;
    public final int maskColor;
    public final int resultMaskColor;
    public final int resultPointColor;
    public List<ResultPoint> possibleResultPoints;
    public List<ResultPoint> lastResultPoints;

    /**
     * offsetPending arms the one-time shift in onDraw; offsetUpward picks the direction;
     * frameOffset is the distance in pixels.
     */
    public boolean offsetPending = true;
    public boolean offsetUpward = true;
    public int frameOffset = 0;

    public CameraManager cameraManager;
    public static final int opaqueAlpha = 0xFF;
    public static final int resultPointLimit = 20;

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        cornerInset =dpToPx(context,0);
        scanLineInset =dpToPx(context,20);
        // The laser line is 3 dp tall, e.g. 9 px at density 3.0.
        scanLineHeight = dpToPx(context, 3);

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        Resources resources = getResources();
        maskColor = resources.getColor(R.color.viewfinder_mask);
        resultMaskColor = resources.getColor(R.color.result_view);
        resultPointColor = resources.getColor(R.color.possible_result_points);
        possibleResultPoints = new ArrayList<ResultPoint>(5);
        lastResultPoints = null;

        // Defaults for the shift come from boolean and dimension resources; setFrameOffset can
        // replace them later.
        offsetUpward = resources.getBoolean(R.bool.view_finder_view_offset_upward);
        frameOffset = resources.getDimensionPixelOffset(R.dimen.view_finder_view_vertical_offset);

    }

    private void drawCornerBitmaps(Canvas canvas, Rect frame) {
        paint.setColor(Color.WHITE);
        paint.setAlpha(0xFF);
        Resources resources = getResources();
        // All four corner images are decoded from resources on every frame and recycled at the end
        // of this method.
        Bitmap topLeft = BitmapFactory.decodeResource(resources, R.drawable.scan_corner_top_left);
        Bitmap topRight = BitmapFactory.decodeResource(resources, R.drawable.scan_corner_top_right);
        Bitmap bottomLeft = BitmapFactory.decodeResource(resources, R.drawable.scan_corner_bottom_left);
        Bitmap bottomRight = BitmapFactory.decodeResource(resources, R.drawable.scan_corner_bottom_right);

        canvas.drawBitmap(topLeft, frame.left + cornerInset, frame.top + cornerInset, paint);
        canvas.drawBitmap(topRight, frame.right - cornerInset - topRight.getWidth(), frame.top + cornerInset,
                paint);
        // The bottom corners are drawn 2 px lower than their height alone would place them.
        canvas.drawBitmap(bottomLeft, frame.left + cornerInset, frame.bottom - cornerInset - bottomLeft.getHeight() + 2,
                paint);
        canvas.drawBitmap(bottomRight, frame.right - cornerInset - bottomRight.getWidth(),
                frame.bottom - cornerInset - bottomRight.getHeight() + 2, paint);

        topLeft.recycle();
        topRight.recycle();
        bottomLeft.recycle();
        bottomRight.recycle();
    }

    // 画扫描线
    private void drawLaserLine(Canvas canvas, Rect frame) {

        // The line's range is latched from the first frame drawn, which may already include the
        // vertical shift.
        if (scanLineUninitialized) {
            scanLineUninitialized = false;
            scanLineY = frame.top;
            scanLineBottom = frame.bottom;
        }

        // 移动扫描线，到底部后回到顶部
        scanLineY = scanLineY + scanStep;
        if (scanLineY >= scanLineBottom) {
            scanLineY = frame.top;
        }

        Rect scanRect = new Rect();
        scanRect.left = frame.left+scanLineInset;
        scanRect.right = frame.right-scanLineInset;
        scanRect.top = scanLineY;
        scanRect.bottom = scanLineY + scanLineHeight;
        canvas.drawBitmap(((BitmapDrawable) (getResources()
                        .getDrawable(R.drawable.scan_laser))).getBitmap(), null,
                scanRect, paint);
    }

    /**
     * Negative offsets are clamped to 0; the new value is used only by a draw where offsetPending
     * is still set, and setCameraManager is what sets it.
     */
    public void setFrameOffset(boolean offsetUpward, int offset) {
        this.offsetUpward = offsetUpward;
        this.frameOffset = offset >= 0 ? offset : 0;
        // 重绘
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        Rect frame = null;
        if (cameraManager == null || (frame = cameraManager.getFramingRect()) == null) {
            return;
        }

        // 只在首次绘制时按配置上移或下移取景框
        if (offsetPending) {
            offsetPending = false;
            // This guard matters for values read from the dimension resource, since those pass
            // through the constructor without clamping.
            if (frameOffset >= 0) {
                if (offsetUpward) {
                    // Shifting top and bottom by the same amount moves the rectangle without
                    // resizing it, e.g. top 200, bottom 500, offset 50 upward → 150 and 450.
                    frame.top = frame.top - frameOffset;
                    frame.bottom = frame.bottom - frameOffset;
                } else {
                    frame.top = frame.top + frameOffset;
                    frame.bottom = frame.bottom + frameOffset;
                }
            }
        }

        drawMask(canvas, frame);

        // When a result bitmap is set, it is drawn at alpha 0xA0 over the frame and no further
        // redraw is scheduled.
        if (resultBitmap != null) {
            // Draw the result bitmap over the scanning rectangle
            paint.setAlpha(0xA0);
            canvas.drawBitmap(resultBitmap, null, frame, paint);
        } else {
            drawCornerBitmaps(canvas, frame);
            drawLaserLine(canvas, frame);

            // Swapping in a new list lets the decoder keep adding points while this frame draws
            // the captured list.
            List<ResultPoint> currentPossible = possibleResultPoints;
            List<ResultPoint> currentLast = lastResultPoints;
            if (currentPossible.isEmpty()) {
                lastResultPoints = null;
            } else {
                possibleResultPoints = new ArrayList<ResultPoint>(5);
                lastResultPoints = currentPossible;
                paint.setAlpha(opaqueAlpha);
                paint.setColor(resultPointColor);
                synchronized (currentPossible) {
                    for (ResultPoint point : currentPossible) {
                        canvas.drawCircle(frame.left + point.getX(), frame.top
                                + point.getY(), 6.0f, paint);
                    }
                }
            }
            // Points from the previous frame are drawn again at half alpha and 3 px radius, then
            // dropped on the following frame.
            if (currentLast != null) {
                paint.setAlpha(opaqueAlpha / 2);
                paint.setColor(resultPointColor);
                synchronized (currentLast) {
                    for (ResultPoint point : currentLast) {
                        canvas.drawCircle(frame.left + point.getX(), frame.top
                                + point.getY(), 3.0f, paint);
                    }
                }
            }

            // Request another update at the animation interval, but only
            // repaint the frame area.
            postInvalidateDelayed(frameDelayMs, frame.left, frame.top,
                    frame.right, frame.bottom);

        }
    }

    public void setCameraManager(CameraManager cameraManager) {
        this.cameraManager = cameraManager;
        // Re-arms the one-time frame shift so the next draw applies it to the new manager's
        // rectangle.
        this.offsetPending = true;
    }

    private void drawMask(Canvas canvas, Rect frame) {

        int width = canvas.getWidth();
        int height = canvas.getHeight();

        // 设置阴影颜色
        paint.setColor(resultBitmap != null ? resultMaskColor : maskColor);

        // 左上角的阴影到右下角阴影的范围
        canvas.drawRect(0, 0, width, frame.top, paint);
        // The mask's right and bottom edges begin 1 px past the frame.
        canvas.drawRect(0, frame.top, frame.left, frame.bottom + 1, paint);
        canvas.drawRect(frame.right + 1, frame.top, width, frame.bottom + 1,
                paint);
        canvas.drawRect(0, frame.bottom + 1, width, height, paint);
    }

    public void recycleResultBitmap() {
        // 释放内存
        Bitmap temp = resultBitmap;
        // Clearing the field before recycling keeps onDraw from drawing a recycled bitmap, and the
        // invalidate restarts the animation loop.
        resultBitmap = null;
        if (temp != null) {
            temp.recycle();
        }
        invalidate();
    }


    public void setResultBitmap(Bitmap barcode) {
        this.resultBitmap = barcode;
        invalidate();
    }

    //计算出识别时，需要显示的二维条形码的散点何在
    public void addPossibleResultPoint(ResultPoint point) {
        List<ResultPoint> points = possibleResultPoints;
        synchronized (points) {
            points.add(point);
            int size = points.size();
            // Above 20 entries the oldest size − 10 are cleared, e.g. 21 points trim to the newest
            // 10.
            if (size > resultPointLimit) {
                // trim it
                points.subList(0, size - resultPointLimit / 2).clear();
            }
        }
    }

    /**
     * dp转像素
     */
    public int dpToPx(Context ctx, float dp) {
        // Rounds to the nearest pixel by adding 0.5 before truncating, e.g. 3 dp at density 2.5
        // gives 7.5 + 0.5 = 8.
        return (int) ((dp * ctx.getResources().getDisplayMetrics().density) + 0.5f);
    }
}
