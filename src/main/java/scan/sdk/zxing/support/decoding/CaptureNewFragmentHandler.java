/*
 * Binds the preview decode loop to a CaptureNewFragment. Its viewfinder view is wrapped in a
 * NewViewFinderCallback that receives points found during decoding. Read codes go to handleDecode,
 * and frame requests trigger the fragment's drawViewfinder. start runs last in the constructor,
 * because it calls drawViewfinder, which needs the fragment field already set.
 */
package scan.sdk.zxing.support.decoding;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.Result;
import com.selvevio.sdk.zxing.CaptureNewFragment;

import java.util.Collection;
import java.util.Map;

import app.viewfinder.NewViewFinderCallback;
import scan.sdk.zxing.support.camera.CameraManager;

/** Drives the scanning of a CaptureNewFragment (PreviewDecodeHandler). */
public final class CaptureNewFragmentHandler extends PreviewDecodeHandler {

    public final CaptureNewFragment fragment;

    public CaptureNewFragmentHandler(CaptureNewFragment fragment, Collection<BarcodeFormat> decodeFormats,
            Map<DecodeHintType, ?> baseHints, String characterSet, CameraManager cameraManager) {
        super(decodeFormats, baseHints, characterSet, cameraManager, new NewViewFinderCallback(fragment.getViewfinderView()));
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
