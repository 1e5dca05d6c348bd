/*
 * Passes each possible result point that ZXing reports during decoding straight to the given
 * ViewfinderView through addPossibleResultPoint. It keeps no state of its own.
 */
package app.viewfinder;

import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;
import com.selvevio.sdk.zxing.view.ViewfinderView;

public final class ViewfinderCallback implements ResultPointCallback {
    public final ViewfinderView view;

    public ViewfinderCallback(ViewfinderView view) {
        this.view = view;
    }

    @Override
    public void foundPossibleResultPoint(ResultPoint point) {
        view.addPossibleResultPoint(point);
    }

}
