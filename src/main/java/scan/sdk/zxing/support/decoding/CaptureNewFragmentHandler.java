package scan.sdk.zxing.support.decoding;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.Result;
import com.selvevio.sdk.zxing.CaptureNewFragment;

import java.util.Collection;
import java.util.Map;

import app.viewfinder.NewViewFinderCallback;
import scan.sdk.zxing.support.camera.CameraManager;

/**
 * Drives the scanning of a CaptureNewFragment on the main thread: it starts the preview, asks the
 * camera for one frame at a time for the decoding thread, and hands a read code to the fragment.
 * Messages: 1001 restart the preview, 1002 a code was read (obj: Result), 1003 a frame held none.
 */
public final class CaptureNewFragmentHandler extends Handler {

    public static final int RESTART_PREVIEW = 1001;

    public enum State {
        PREVIEW, SUCCESS, DONE
    }

    public final CaptureNewFragment fragment;
    public final DecodeThread decodeThread;
    public final CameraManager cameraManager;
    public State state;

    public CaptureNewFragmentHandler(CaptureNewFragment fragment, Collection<BarcodeFormat> decodeFormats,
                                     Map<DecodeHintType, ?> baseHints, String characterSet, CameraManager cameraManager) {
        super(Looper.getMainLooper());
        this.fragment = fragment;
        this.cameraManager = cameraManager;
        decodeThread = new DecodeThread(this, cameraManager, decodeFormats, baseHints, characterSet,
                new NewViewFinderCallback(fragment.getViewfinderView()));
        decodeThread.start();
        state = State.SUCCESS;
        cameraManager.startPreview();
        restartPreviewAndDecode();
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case RESTART_PREVIEW:
                restartPreviewAndDecode();
                break;
            case DecodeThread.DECODE_SUCCEEDED:
                state = State.SUCCESS;
                fragment.handleDecode((Result) message.obj, null, 1.0f);
                break;
            case DecodeThread.DECODE_FAILED:
                // the next frame
                state = State.PREVIEW;
                cameraManager.requestPreviewFrame(decodeThread.getHandler(), DecodeThread.DECODE);
                break;
            default:
                break;
        }
    }

    public void quitSynchronously() {
        state = State.DONE;
        cameraManager.stopPreview();
        Message.obtain(decodeThread.getHandler(), DecodeThread.QUIT).sendToTarget();
        try {
            decodeThread.join(500L);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        removeMessages(DecodeThread.DECODE_SUCCEEDED);
        removeMessages(DecodeThread.DECODE_FAILED);
    }

    private void restartPreviewAndDecode() {
        if (state == State.SUCCESS) {
            state = State.PREVIEW;
            cameraManager.requestPreviewFrame(decodeThread.getHandler(), DecodeThread.DECODE);
            fragment.drawViewfinder();
        }
    }
}
