package com.taldabex.component.scan.view;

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
import java.util.Collection;
import java.util.List;

/**
 * This view is overlaid on top of the camera preview. It adds the viewfinder rectangle and partial
 * transparency outside it, as well as the laser scanner animation and result points.
 */
public final class ViewfinderView extends View {

    /**
     * Overlay drawn above the camera preview: the darkened mask, corner images and possible result
     * points. Redraws every 10 ms while no result bitmap is shown.
     */
    public static final long ANIMATION_DELAY = 10L;

    /**
     * Static but assigned in the constructor from dp values, so every instance overwrites the
     * value for all others. At density 2.0, 20 dp gives 40 px padding and 3 dp gives 6 px width.
     */
    public static int MIDDLE_LINE_WIDTH;
    public static int MIDDLE_LINE_PADDING;
    public static final int SPEEN_DISTANCE = 10;
    public int CORNER_PADDING;

    public static final int MAX_RESULT_POINTS = 20;
    public static final int OPAQUE = 0xFF;

    public CameraManager cameraManager;
    public Paint paint;
    public Bitmap resultBitmap;
    public final int maskColor;
    public final int resultColor;
    public final int resultPointColor;
    public int slideTop;
    public int slideBottom;

    /**
     * 闪动的点集合.
     */
    public List<ResultPoint> possibleResultPoints;
    public List<ResultPoint> lastPossibleResultPoints;

    public boolean isFirst = true;
    public boolean needRenderOffset = true;
    public boolean isUpward = true;
    public int offsetVertical = 0;

    // This constructor is used when the class is built from an XML resource.
    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Corner padding is 0 dp, so the corner images sit flush with the frame edges.
        CORNER_PADDING = dip2px(context, 0);
        MIDDLE_LINE_PADDING = dip2px(context, 20);
        MIDDLE_LINE_WIDTH = dip2px(context, 3);

        // Initialize these once for performance rather than calling them every time in onDraw().
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        Resources resources = getResources();
        maskColor = resources.getColor(R.color.viewfinder_mask);
        resultColor = resources.getColor(R.color.result_view);
        resultPointColor = resources.getColor(R.color.possible_result_points);
        possibleResultPoints = new ArrayList<ResultPoint>(5);
        lastPossibleResultPoints = null;

        // Resource defaults for the frame shift. setOffsetParams can later override them.
        isUpward = resources.getBoolean(R.bool.view_finder_view_offset_upward);
        offsetVertical = resources.getDimensionPixelOffset(R.dimen.view_finder_view_vertical_offset);
    }

    public int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Rounds to nearest: 3 dp at density 1.5 gives 4.5 + 0.5 = 5 px.
        return (int) (dpValue * scale + 0.5f);
    }

    public void setCameraManager(CameraManager cameraManager) {
        this.cameraManager = cameraManager;
        // A new camera manager re-arms the one-time frame shift in onDraw.
        this.needRenderOffset = true;
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (cameraManager == null) {
            return; // not ready yet, early draw before done configuring
        }

        Rect frame = cameraManager.getFramingRect();
        if(frame == null){
            return;
        }

        // The shift is applied once, to the Rect returned by getFramingRect(). Later frames are drawn unshifted
        // unless getFramingRect() hands back that same, already-shifted object.
        if (needRenderOffset) {
            needRenderOffset = false;

            if (offsetVertical >= 0) {
                if (isUpward) {
                    frame.top -= offsetVertical;
                    frame.bottom -= offsetVertical;
                } else {
                    frame.top += offsetVertical;
                    frame.bottom += offsetVertical;
                }
            }
        }

        // Draw the exterior (i.e. outside the framing rect) darkened
        drawCover(canvas, frame);

        if (resultBitmap != null) {
            // Draw the opaque result bitmap over the scanning rectangle
            paint.setAlpha(160);
            // Frame is the destination rect, so the result bitmap is scaled to fill the
            // viewfinder.
            canvas.drawBitmap(resultBitmap, null, frame, paint);
        } else {
            drawRectEdges(canvas, frame);

            List<ResultPoint> currentPossible = possibleResultPoints;
            Collection<ResultPoint> currentLast = lastPossibleResultPoints;
            // Points are swapped out each frame. New ones draw at radius 6, and the previous batch
            // draws once more at half alpha and radius 3.
            if (currentPossible.isEmpty()) {
                lastPossibleResultPoints = null;
            } else {
                possibleResultPoints = new ArrayList<ResultPoint>(5);
                lastPossibleResultPoints = currentPossible;
                paint.setAlpha(OPAQUE);
                paint.setColor(resultPointColor);
                synchronized (currentPossible) {
                    for (ResultPoint point : currentPossible) {
                        canvas.drawCircle(frame.left + point.getX(), frame.top + point.getY(), 6.0f, paint);
                    }
                }
            }
            if (currentLast != null) {
                paint.setAlpha(OPAQUE / 2);
                paint.setColor(resultPointColor);
                synchronized (currentLast) {
                    for (ResultPoint point : currentLast) {
                        canvas.drawCircle(frame.left + point.getX(), frame.top + point.getY(), 3.0f, paint);
                    }
                }
            }

            // Request another update at the animation interval, but don't repaint the entire viewfinder mask.
            postInvalidateDelayed(ANIMATION_DELAY, frame.left, frame.top, frame.right, frame.bottom);//设置动画更新间隔

        }
    }

    /**
     * 绘制取景框边缘
     *
     * @param canvas
     * @param frame
     */
    private void drawRectEdges(Canvas canvas, Rect frame) {
        paint.setColor(Color.WHITE);
        paint.setAlpha(OPAQUE);
        // Decodes four bitmaps on every draw (every 10 ms) and recycles them right after. The "+
        // 2" shifts the bottom corners down 2 px.
        Resources resources = getResources();
        // 左上角
        Bitmap bitmap1 = BitmapFactory.decodeResource(resources, R.drawable.scan_corner_top_left);
        //右上角
        Bitmap bitmap2 = BitmapFactory.decodeResource(resources, R.drawable.scan_corner_top_right);
        //左下角
        Bitmap bitmap3 = BitmapFactory.decodeResource(resources, R.drawable.scan_corner_bottom_left);
        //右下角
        Bitmap bitmap4 = BitmapFactory.decodeResource(resources, R.drawable.scan_corner_bottom_right);
        //画四个角
        canvas.drawBitmap(bitmap1, frame.left + CORNER_PADDING, frame.top + CORNER_PADDING, paint);
        canvas.drawBitmap(bitmap2, frame.right - CORNER_PADDING - bitmap2.getWidth(), frame.top + CORNER_PADDING, paint);
        canvas.drawBitmap(bitmap3, frame.left + CORNER_PADDING, frame.bottom - CORNER_PADDING - bitmap3.getHeight() + 2, paint);
        canvas.drawBitmap(bitmap4, frame.right - CORNER_PADDING - bitmap4.getWidth(), frame.bottom - CORNER_PADDING - bitmap4.getHeight() + 2, paint);
        //释放
        bitmap1.recycle();
        bitmap2.recycle();
        bitmap3.recycle();
        bitmap4.recycle();
    }

    /**
     * 绘制移动扫描线
     *
     * @param canvas
     * @param frame
     */
    private void drawScanningLine(Canvas canvas, Rect frame) {
        // Not called from onDraw. The line advances 10 px per call and wraps to the top when it
        // reaches the bottom.
        if (isFirst) {
            isFirst = false;
            slideTop = frame.top;
            slideBottom = frame.bottom;
        }
        slideTop += SPEEN_DISTANCE;
        if (slideTop >= slideBottom) {
            slideTop = frame.top;
        }

        Rect lineRect = new Rect();
        lineRect.left = frame.left + MIDDLE_LINE_PADDING;
        lineRect.right = frame.right - MIDDLE_LINE_PADDING;
        lineRect.top = slideTop;
        lineRect.bottom = slideTop + MIDDLE_LINE_WIDTH;
        Bitmap bitmap = ((BitmapDrawable) getResources().getDrawable(R.drawable.scan_laser)).getBitmap();
        canvas.drawBitmap(bitmap, null, lineRect, paint);
    }

    /**
     * 绘制取景框周边的颜色.
     *
     * @param canvas the canvas to draw to
     * @param frame the frame to draw the exterior of
     */
    private void drawCover(Canvas canvas, Rect frame) {
        int width = canvas.getWidth();
        int height = canvas.getHeight();

        paint.setColor(resultBitmap != null ? resultColor : maskColor);

        // 上
        canvas.drawRect(0, 0, width, frame.top, paint);
        // 左
        canvas.drawRect(0, frame.top, frame.left, frame.bottom + 1, paint);
        // 右
        canvas.drawRect(frame.right + 1, frame.top, width, frame.bottom + 1, paint);
        // 下
        canvas.drawRect(0, frame.bottom + 1, width, height, paint);
    }

    /**
     * 将要显示的内容.
     *
     * @param barcode A bitmap of the captured image.
     */
    public void drawResultBitmap(Bitmap barcode) {
        resultBitmap = barcode;
        invalidate();
    }

    /**
     * Clears and recycles the result bitmap, then returns to live viewfinder drawing.
     */
    public void drawViewfinder() {
        Bitmap resultBitmap = this.resultBitmap;
        this.resultBitmap = null;
        if (resultBitmap != null) {
            resultBitmap.recycle();
        }
        invalidate();
    }

    /**
     * Adds a possible result point to draw.
     *
     * @param point The point to draw.
     */
    public void addPossibleResultPoint(ResultPoint point) {
        List<ResultPoint> points = possibleResultPoints;
        // Trims to the newest 10 once the list exceeds 20. For example, 21 points drops the first
        // 11. The lock guards the list object, but onDraw swaps in a new list without locking.
        synchronized (points) {
            points.add(point);
            int size = points.size();
            if (size > MAX_RESULT_POINTS) {
                // trim it
                points.subList(0, size - MAX_RESULT_POINTS / 2).clear();
            }
        }
    }

    /**
     * 设置扫码框相对于中心线的偏移量
     * @param isUpwrad （true 往上偏移 false 往下偏移）
     * @param offsetVertical 垂直偏移量（单位像素）
     */
    public void setOffsetParams(boolean isUpwrad, int offsetVertical) {
        this.isUpward = isUpwrad;
        // Negative offsets are clamped to 0.
        this.offsetVertical = offsetVertical >= 0?offsetVertical:0;
        invalidate();
    }

}
