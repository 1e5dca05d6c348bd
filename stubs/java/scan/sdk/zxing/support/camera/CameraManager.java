/* Stand-in for the scan SDK's camera manager and the phone camera behind it (a device, not served): it opens no
 * hardware. What is before the lens is an image (setScene); each preview frame that the capture code asks for is
 * that image, held in the viewfinder's frame, as NV21 bytes at the screen's size, which ZXing then decodes. */
package scan.sdk.zxing.support.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;

import com.google.zxing.PlanarYUVLuminanceSource;

import java.io.IOException;
import java.util.Arrays;

public final class CameraManager {

    public static final int MAX_ZOOM = 10;

    /** The image before the lens; null: nothing but a white wall. */
    public static volatile Bitmap scene;

    public final int previewWidth;
    public final int previewHeight;
    public boolean open;
    public boolean previewing;
    public boolean torch;
    public int zoom;
    public Rect framingRect;

    public CameraManager(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        previewWidth = metrics.widthPixels;
        previewHeight = metrics.heightPixels;
    }

    public static void setScene(Bitmap image) {
        scene = image;
    }

    public synchronized void openDriver(SurfaceHolder holder) throws IOException {
        if (holder == null) {
            throw new IOException("no preview surface");
        }
        open = true;
    }

    public synchronized boolean isOpen() {
        return open;
    }

    public synchronized void closeDriver() {
        previewing = false;
        open = false;
        torch = false;
        framingRect = null;
    }

    public synchronized void startPreview() {
        if (open) {
            previewing = true;
        }
    }

    public synchronized void stopPreview() {
        previewing = false;
    }

    /**
     * This is only a flag: no flash lights, and frame() never reads it, while a real torch
     * brightens the scene.
     */
    public synchronized void setTorch(boolean on) {
        torch = open && on;
    }

    /**
     * Zoom only shrinks the sampling scale in frame(); no camera zoom is set.
     */
    public synchronized void zoomIn() {
        zoom = Math.min(MAX_ZOOM, zoom + 1);
    }

    public synchronized void zoomOut() {
        zoom = Math.max(0, zoom - 1);
    }

    public void handleVolumeUp() {
        zoomIn();
    }

    public void handleVolumeDown() {
        zoomOut();
    }

    /**
     * The square of the screen where a code is read: 5/8 of the shorter side, in the middle.
     */
    public synchronized Rect getFramingRect() {
        if (framingRect == null) {
            int side = Math.min(previewWidth, previewHeight) * 5 / 8;
            int left = (previewWidth - side) / 2;
            int top = (previewHeight - side) / 2;
            framingRect = new Rect(left, top, left + side, top + side);
        }
        return framingRect;
    }

    /**
     * Hands one preview frame to the handler as message {@code what} (obj: NV21 bytes, arg1/arg2: width, height).
     */
    public synchronized void requestPreviewFrame(Handler handler, int what) {
        if (handler != null && previewing) {
            // The frame is made and queued at once on each call, whereas a real camera hands over
            // its next frame later, once per request.
            handler.obtainMessage(what, previewWidth, previewHeight, frame()).sendToTarget();
        }
    }

    /**
     * The part of a frame inside the framing rectangle, for ZXing.
     */
    public PlanarYUVLuminanceSource buildLuminanceSource(byte[] data, int width, int height) {
        Rect rect = getFramingRect();
        return new PlanarYUVLuminanceSource(data, width, height, rect.left, rect.top, rect.width(), rect.height(), false);
    }

    private byte[] frame() {
        int w = previewWidth;
        int h = previewHeight;
        byte[] nv21 = new byte[w * h * 3 / 2];
        Arrays.fill(nv21, 0, w * h, (byte) 255);
        Arrays.fill(nv21, w * h, nv21.length, (byte) 128);
        Bitmap image = scene;
        if (image == null) {
            return nv21;
        }
        int iw = image.getWidth();
        int ih = image.getHeight();
        int[] pixels = new int[iw * ih];
        image.getPixels(pixels, 0, iw, 0, 0, iw, ih);
        Rect rect = getFramingRect();
        // the image fills the frame, enlarged by the zoom
        float scale = Math.max(iw, ih) / (float) rect.width() / (1 + zoom * 0.1f);
        for (int y = rect.top; y < rect.bottom; y++) {
            int sy = (int) (ih / 2f + (y - rect.centerY()) * scale);
            for (int x = rect.left; x < rect.right; x++) {
                int sx = (int) (iw / 2f + (x - rect.centerX()) * scale);
                if (sx >= 0 && sx < iw && sy >= 0 && sy < ih) {
                    int c = pixels[sy * iw + sx];
                    int lum = (Color.red(c) * 299 + Color.green(c) * 587 + Color.blue(c) * 114) / 1000;
                    nv21[y * w + x] = (byte) lum;
                }
            }
        }
        return nv21;
    }
}
