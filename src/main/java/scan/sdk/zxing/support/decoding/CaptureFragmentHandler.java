/*
 * Binds the preview decode loop to a CaptureFragment. The fragment's viewfinder view is wrapped as
 * the result point callback, each read code goes to the fragment's handleDecode, and each new
 * frame request makes the fragment redraw its viewfinder. The constructor starts decoding only
 * after the fragment field is set, because start immediately asks for a frame and calls
 * drawViewfinder.
 */
package scan.sdk.zxing.support.decoding;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.Result;
import com.selvevio.sdk.zxing.CaptureFragment;

import java.util.Collection;
import java.util.Map;

import app.viewfinder.ViewfinderCallback;
import scan.sdk.zxing.support.camera.CameraManager;

/** Drives the scanning of a CaptureFragment (PreviewDecodeHandler). */
public final class CaptureFragmentHandler extends PreviewDecodeHandler {

    public final CaptureFragment fragment;

    public CaptureFragmentHandler(CaptureFragment fragment, Collection<BarcodeFormat> decodeFormats,
            Map<DecodeHintType, ?> baseHints, String characterSet, CameraManager cameraManager) {
        super(decodeFormats, baseHints, characterSet, cameraManager, new ViewfinderCallback(fragment.getViewfinderView()));
        this.fragment = fragment;
        start();
    }

    @Override
    protected void onDecoded(Result result) {
        fragment.handleDecode(result, null, 1.0f);
    }

    @Override
    protected void drawViewfinder() {
        fragment.drawViewfinder();
    }
}
