/*
 * Runs a looper of its own on which preview frames are decoded with one MultiFormatReader, away
 * from the main thread. The constructor builds the decode hints. run creates the reader and the
 * handler, then opens the latch so that getHandler, which blocks until then, can return the
 * handler for frame requests. Each DECODE message is answered to the capture handler with exactly
 * one DECODE_SUCCEEDED or DECODE_FAILED. QUIT stops the looper, which ends run and the thread.
 */
package scan.sdk.zxing.support.decoding;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.ResultPointCallback;
import com.google.zxing.common.HybridBinarizer;

import java.util.Collection;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import scan.sdk.zxing.support.camera.CameraManager;

/**
 * The decoding thread of the capture handlers: it reads each preview frame that the camera hands
 * it (message DECODE) and answers the capture handler with DECODE_SUCCEEDED (the Result) or
 * DECODE_FAILED.
 */
public final class DecodeThread extends Thread {

    /** To the capture handler: a frame held a code (obj: the Result). */
    public static final int DECODE_SUCCEEDED = 1002;
    /** To the capture handler: a frame held no code. */
    public static final int DECODE_FAILED = 1003;
    /** From the camera: a preview frame (obj: the bytes, arg1/arg2: its width and height). */
    public static final int DECODE = 1004;
    /**
     * Sent to this thread: stop its looper so run returns.
     */
    public static final int QUIT = 1005;

    public final Handler captureHandler;
    public final CameraManager cameraManager;
    /**
     * Filled once in the constructor and only read afterwards, when the reader is set up on this
     * thread.
     */
    public final Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
    /**
     * Counted down once the handler exists; getHandler waits on it.
     */
    public final CountDownLatch handlerInitLatch = new CountDownLatch(1);
    /**
     * Written on this thread in run and read by other threads only after the latch opens, which
     * makes the write visible to them.
     */
    public Handler handler;

    public DecodeThread(Handler captureHandler, CameraManager cameraManager, Collection<BarcodeFormat> decodeFormats,
                        Map<DecodeHintType, ?> baseHints, String characterSet, ResultPointCallback resultPointCallback) {
        this.captureHandler = captureHandler;
        this.cameraManager = cameraManager;
        if (baseHints != null) {
            hints.putAll(baseHints);
        }
        if (decodeFormats == null || decodeFormats.isEmpty()) {
            // With no formats given, only QR Code, Code 128 and EAN-13 are looked for.
            decodeFormats = EnumSet.of(BarcodeFormat.QR_CODE, BarcodeFormat.CODE_128, BarcodeFormat.EAN_13);
        }
        hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
        if (characterSet != null) {
            hints.put(DecodeHintType.CHARACTER_SET, characterSet);
        }
        // Lets the reader report points it finds to the viewfinder while decoding.
        hints.put(DecodeHintType.NEED_RESULT_POINT_CALLBACK, resultPointCallback);
    }

    /**
     * The handler that takes the frames; it exists once the thread runs.
     */
    public Handler getHandler() {
        try {
            handlerInitLatch.await();
        } catch (InterruptedException ie) {
            // Keeps the interrupt flag set. In that case the handler may still be null.
            Thread.currentThread().interrupt();
        }
        return handler;
    }

    @Override
    public void run() {
        // Must run before the Handler is created, because that Handler binds to this thread's
        // looper.
        Looper.prepare();
        final MultiFormatReader reader = new MultiFormatReader();
        reader.setHints(hints);
        handler = new Handler(Looper.myLooper()) {
            @Override
            public void handleMessage(Message message) {
                if (message.what == DECODE) {
                    decode(reader, (byte[]) message.obj, message.arg1, message.arg2);
                } else if (message.what == QUIT) {
                    Looper.myLooper().quit();
                }
            }
        };
        handlerInitLatch.countDown();
        Looper.loop();
    }

    private void decode(MultiFormatReader reader, byte[] data, int width, int height) {
        Result rawResult = null;
        // A null source produces no result and is answered as a failed frame.
        PlanarYUVLuminanceSource source = cameraManager.buildLuminanceSource(data, width, height);
        if (source != null) {
            try {
                rawResult = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            } catch (ReaderException re) {
                // no code in this frame
            } finally {
                // Reset after every frame so that state kept by decodeWithState does not carry
                // into the next one.
                reader.reset();
            }
        }
        // Every frame gets an answer, because the capture handler asks for the next frame only
        // after one arrives.
        if (rawResult != null) {
            Message.obtain(captureHandler, DECODE_SUCCEEDED, rawResult).sendToTarget();
        } else {
            Message.obtain(captureHandler, DECODE_FAILED).sendToTarget();
        }
    }
}
