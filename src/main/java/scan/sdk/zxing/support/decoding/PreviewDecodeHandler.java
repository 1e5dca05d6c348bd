/*
 * Runs the frame-by-frame decode loop on the main looper and owns the DecodeThread. start launches
 * the thread and the preview and asks for the first frame. A failed frame immediately asks for the
 * next one, while a read code pauses the loop in SUCCESS until a RESTART_PREVIEW message resumes
 * it. quitSynchronously stops the preview and the thread and drops answers that are still queued.
 */
package scan.sdk.zxing.support.decoding;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.Result;
import com.google.zxing.ResultPointCallback;

import java.util.Collection;
import java.util.Map;

import scan.sdk.zxing.support.camera.CameraManager;

/**
 * Drives the scanning of a capture fragment on the main thread: it starts the preview, asks the camera for one frame
 * at a time for the decoding thread, and hands a read code to the fragment (CaptureFragmentHandler,
 * CaptureNewFragmentHandler). Messages: 1001 restart the preview, 1002 a code was read (obj: Result), 1003 a frame
 * held none.
 */
public abstract class PreviewDecodeHandler extends Handler {

    public static final int RESTART_PREVIEW = 1001;

    /**
     * PREVIEW means a frame is being decoded, SUCCESS means a code was read and no frame is being
     * asked for, and DONE means the loop has quit.
     */
    public enum State {
        PREVIEW, SUCCESS, DONE
    }

    public final DecodeThread decodeThread;
    public final CameraManager cameraManager;
    public State state;

    protected PreviewDecodeHandler(Collection<BarcodeFormat> decodeFormats, Map<DecodeHintType, ?> baseHints,
                                   String characterSet, CameraManager cameraManager, ResultPointCallback viewfinder) {
        super(Looper.getMainLooper());
        this.cameraManager = cameraManager;
        // The thread is built here but started only in start, once the subclass has set its
        // fragment.
        decodeThread = new DecodeThread(this, cameraManager, decodeFormats, baseHints, characterSet, viewfinder);
    }

    /** Starts decoding; the subclass calls it once its fragment is set. */
    protected void start() {
        decodeThread.start();
        // Set to SUCCESS first because restartPreviewAndDecode acts only in that state.
        state = State.SUCCESS;
        cameraManager.startPreview();
        restartPreviewAndDecode();
    }

    /** A code was read. */
    protected abstract void onDecoded(Result result);

    /** A new frame is asked for: the fragment redraws its viewfinder. */
    protected abstract void drawViewfinder();

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case RESTART_PREVIEW:
                restartPreviewAndDecode();
                break;
            case DecodeThread.DECODE_SUCCEEDED:
                state = State.SUCCESS;
                // No new frame is requested here, so decoding pauses until RESTART_PREVIEW
                // arrives.
                onDecoded((Result) message.obj);
                break;
            case DecodeThread.DECODE_FAILED:
                // the next frame
                state = State.PREVIEW;
                // getHandler may block briefly until the decoding thread has created its handler.
                cameraManager.requestPreviewFrame(decodeThread.getHandler(), DecodeThread.DECODE);
                break;
            default:
                break;
        }
    }

    public void quitSynchronously() {
        // Marked DONE first, so a RESTART_PREVIEW that arrives afterwards does nothing.
        state = State.DONE;
        cameraManager.stopPreview();
        Message.obtain(decodeThread.getHandler(), DecodeThread.QUIT).sendToTarget();
        try {
            // Waits at most half a second for the thread to end.
            decodeThread.join(500L);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        // Answers the thread posted before it quit are dropped, so they reach neither the fragment
        // nor the camera.
        removeMessages(DecodeThread.DECODE_SUCCEEDED);
        removeMessages(DecodeThread.DECODE_FAILED);
    }

    private void restartPreviewAndDecode() {
        // Ignored unless the last frame read a code or start has just run, so there is only one
        // frame request outstanding at a time.
        if (state == State.SUCCESS) {
            state = State.PREVIEW;
            cameraManager.requestPreviewFrame(decodeThread.getHandler(), DecodeThread.DECODE);
            drawViewfinder();
        }
    }
}
