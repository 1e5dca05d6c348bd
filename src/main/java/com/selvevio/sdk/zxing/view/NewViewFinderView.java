/*
 * Draws a barcode-scanning overlay over the camera rectangle obtained from
 * CameraManager.getFramingRect(): a dark mask, blue corner marks, a moving scan line, a hint
 * label, and dots for candidate result points. While no result bitmap is set, each onDraw
 * schedules a redraw of the frame area 10 ms later, so the scan line and points animate. A
 * decoding thread feeds points through addPossibleResultPoint, and onDraw hands them over by
 * swapping lists under the list's lock. setIsScan switches to a preview mode with a full mask and
 * no scan decorations. setResultBitmap freezes the view on a decoded image.
 */
package com.selvevio.sdk.zxing.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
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

/**
 * 扫描界面，分为扫描中和预览两种模式。
 */
public final class NewViewFinderView extends View {

    // 刷新界面的时间
    public static final long frameDelayMs = 10L;

    // 中间那条线每次刷新移动的距离
    public final static int scanStep = 10;

    // 中间那条线的左右缩进和高度
    public static int scanLineInset;
    /**
     * Both inset and height are static, so each constructor run overwrites them for every instance
     * of this view.
     */
    public static int scanLineHeight;

    // 四个边角对应的长度和宽度
    public final static int cornerThickness = 4;
    /**
     * Set in the constructor to density * 15 truncated, e.g. 45 px at density 3.0.
     */
    public int cornerLength;
    public int cornerInset;
    public int cornerColor;
    // 屏幕密度
    public static float density;

    /**
     * scanLineY is the current top of the scan line; scanLineBottom is latched from the frame on
     * the first scan-line draw and is not updated if the frame later changes.
     */
    public int scanLineY;
    public int scanLineBottom;
    public boolean scanLineUninitialized = true;
    public boolean isScanning = true;

    public Paint paint;
    public Bitmap resultBitmap;
    public final int maskColor;
    public final int resultMaskColor;
    public final int resultPointColor;
    /**
     * The decoder appends to possibleResultPoints; onDraw moves a non-empty list into
     * lastResultPoints so it is drawn once more, smaller and fainter, on the next frame.
     */
    public List<ResultPoint> possibleResultPoints;
    public List<ResultPoint> lastResultPoints;

    public CameraManager cameraManager;
    public static final int opaqueAlpha = 0xFF;
    public static final int resultPointLimit = 20;

    public NewViewFinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        cornerInset = dpToPx(context, 0);
        scanLineInset = dpToPx(context, 20);
        // Half a dp rounds to 1 px at density 2.0 (0.5*2+0.5 = 1.5 → 1) and to 2 px at density
        // 3.0.
        scanLineHeight = dpToPx(context, 0.5f);

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        Resources resources = getResources();
        maskColor = Color.parseColor("#50000000");
        resultMaskColor = Color.parseColor("#b0000000");
        resultPointColor =resources.getColor(R.color.possible_result_points);
        possibleResultPoints = new ArrayList<ResultPoint>(5);
        lastResultPoints = null;


        // Static and overwritten by every constructed instance; drawHintText scales its text size
        // and offset by it.
        density = context.getResources().getDisplayMetrics().density;
        // 边角对应的长度
        cornerLength = (int) (density * 15);
        cornerColor = getResources().getColor(R.color.c_0084FF);
    }


    // 画阴影范围
    private void drawMask(Canvas canvas, Rect frame) {

        int width = canvas.getWidth();
        int height = canvas.getHeight();

        // 设置阴影部分的颜色
        paint.setColor(resultBitmap != null ? resultMaskColor : maskColor);

        // While scanning, the mask stops 2 px outside the frame on every side, leaving a clear
        // border around it.
        if (isScanning) {
            canvas.drawRect(0, 0, width, frame.top - 2, paint);
            canvas.drawRect(0, frame.top - 2, frame.left - 2, frame.bottom + 2, paint);
            canvas.drawRect(frame.right + 2, frame.top - 2, width, frame.bottom + 2, paint);
            canvas.drawRect(0, frame.bottom + 2, width, height, paint);
        } else {

            // 不扫描时，所有背景都应该用统一个颜色
            canvas.drawRect(0, 0, width, height, paint);

        }
    }

    // 画四周的边角
    private void drawCorners(Canvas canvas, Rect frame) {
        // Each corner is an L made of two rectangles, cornerLength long and cornerThickness (a
        // fixed 4 px, not scaled by density) thick, drawn inside the frame.
        paint.setColor(cornerColor);

        // 画左上角
        canvas.drawRect(frame.left, frame.top, frame.left + cornerLength, frame.top + cornerThickness, paint);
        canvas.drawRect(frame.left, frame.top, frame.left + cornerThickness, frame.top + cornerLength, paint);

        // 画右上角
        canvas.drawRect(frame.right - cornerLength, frame.top, frame.right, frame.top + cornerThickness, paint);
        canvas.drawRect(frame.right - cornerThickness, frame.top, frame.right, frame.top + cornerLength, paint);

        // 画左下角
        canvas.drawRect(frame.left, frame.bottom - cornerThickness, frame.left + cornerLength, frame.bottom, paint);
        canvas.drawRect(frame.left, frame.bottom - cornerLength, frame.left + cornerThickness, frame.bottom, paint);

        // 画右下角
        canvas.drawRect(frame.right - cornerLength, frame.bottom - cornerThickness, frame.right, frame.bottom, paint);
        canvas.drawRect(frame.right - cornerThickness, frame.bottom - cornerLength, frame.right, frame.bottom, paint);
    }

    // 画扫描线
    private void drawScanLine(Canvas canvas, Rect frame) {

        // The line's range is taken from the first frame it is drawn in; setting the flag back to
        // true would restart it at the frame top.
        if (scanLineUninitialized) {
            scanLineUninitialized = false;
            scanLineY = frame.top;
            scanLineBottom = frame.bottom;
        }

        // 移动扫描线，到底部后回到顶部
        scanLineY = scanLineY + scanStep;
        // With top 100 and bottom 400, draws place the line at 110, 120, … 390, then the 30th step
        // reaches 400 and resets it to 100.
        if (scanLineY >= scanLineBottom) {
            scanLineY = frame.top;
        }

        Rect scanRect = new Rect();
        scanRect.left = frame.left + scanLineInset;
        scanRect.right = frame.right - scanLineInset;
        scanRect.top = scanLineY;
        scanRect.bottom = scanLineY + scanLineHeight;
        // The drawable is fetched again on every frame, and a null source rect stretches the whole
        // bitmap into scanRect.
        canvas.drawBitmap(((BitmapDrawable) (getResources().getDrawable(R.drawable.scan_line))).getBitmap()
                , null, scanRect, paint);
    }

    // 画提示文字
    private void drawHintText(Canvas canvas, Rect frame) {
        Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.parseColor("#FFFFFF"));
        textPaint.setTextSize(density * 12);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // The y value is the text baseline, 20 dp below the frame bottom.
        canvas.drawText("请扫描二维码", frame.centerX(), frame.bottom + density * 20, textPaint);
    }

    @Override
    public void onDraw(Canvas canvas) {
        Rect frame = null;
        // Without a camera manager or framing rect nothing is drawn and no redraw is posted, so
        // the animation resumes only when something else invalidates the view.
        if (cameraManager == null || (frame = cameraManager.getFramingRect()) == null) {
            return;
        }

        // 画阴影
        drawMask(canvas, frame);

        // This branch posts no delayed redraw, so animation stops until recycleResultBitmap or
        // another invalidate triggers a new draw.
        if (resultBitmap != null) {
            // 识别成功时，画一张识别成功的图片
            paint.setAlpha(0xA0);
            canvas.drawBitmap(resultBitmap, null, frame, paint);
        } else {

            // 画扫描时的界面
            if (isScanning) {
                // 在预览时，不画四角和扫描线
                drawCorners(canvas, frame);
                drawScanLine(canvas, frame);
                drawHintText(canvas, frame);
            }

            List<ResultPoint> currentPossible = possibleResultPoints;
            List<ResultPoint> currentLast = lastResultPoints;
            if (currentPossible.isEmpty()) {
                lastResultPoints = null;
            } else {
                // A fresh list replaces the field before drawing, so points the decoder adds from
                // now on go to the new list rather than the one being iterated.
                possibleResultPoints = new ArrayList<ResultPoint>(5);
                lastResultPoints = currentPossible;
                paint.setAlpha(opaqueAlpha);
                paint.setColor(resultPointColor);
                // Holds the same lock addPossibleResultPoint takes, so a point added to this list
                // concurrently cannot break iteration.
                synchronized (currentPossible) {
                    for (ResultPoint point : currentPossible) {
                        canvas.drawCircle(frame.left + point.getX(), frame.top + point.getY(), 6.0f, paint);
                    }
                }
            }
            // currentLast is the list captured from the previous frame; it is drawn at half alpha
            // with 3 px radius.
            if (currentLast != null) {
                paint.setAlpha(opaqueAlpha / 2);
                paint.setColor(resultPointColor);
                synchronized (currentLast) {
                    for (ResultPoint point : currentLast) {
                        canvas.drawCircle(frame.left + point.getX(), frame.top + point.getY(), 3.0f, paint);
                    }
                }
            }

            // 不断刷新界面
            postInvalidateDelayed(frameDelayMs, frame.left, frame.top, frame.right, frame.bottom);

        }
    }

    public void setCameraManager(CameraManager cameraManager) {
        this.cameraManager = cameraManager;
    }

    /**
     * 设置是否处于扫描模式
     */
    public void setIsScan(boolean isScan) {
        this.isScanning = isScan;
        // Only one redraw is requested here; in scan mode the loop in onDraw keeps reposting after
        // that.
        invalidate();
    }

    public void recycleResultBitmap() {

        // 释放内存
        Bitmap temp = resultBitmap;
        // The field is cleared before recycling, so a later onDraw finds null instead of a
        // recycled bitmap, and the invalidate then restarts the scanning animation.
        resultBitmap = null;
        if (temp != null) {
            temp.recycle();
        }
        invalidate();
    }

    /**
     * 识别成功时的回调
     */
    public void setResultBitmap(Bitmap barcode) {
        this.resultBitmap = barcode;
        invalidate();
    }


    /**
     * 计算出识别时，需要显示的二维条形码的散点何在
     */
    public void addPossibleResultPoint(ResultPoint point) {
        List<ResultPoint> points = possibleResultPoints;
        synchronized (points) {
            points.add(point);
            int size = points.size();
            // Once the list exceeds 20 entries it drops the oldest size − 10, e.g. at 21 points
            // the first 11 are removed and the 10 newest remain.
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
        // Adding 0.5 before truncating rounds to the nearest pixel, e.g. 20 dp at density 1.5
        // gives 30.5 → 30.
        return (int) ((dp * ctx.getResources().getDisplayMetrics().density) + 0.5f);
    }
}
