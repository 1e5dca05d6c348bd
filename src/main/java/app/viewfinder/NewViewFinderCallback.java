/*
 * Passes each possible result point that ZXing reports during decoding straight to the given
 * NewViewFinderView through addPossibleResultPoint. It keeps no state of its own.
 */
package app.viewfinder;

import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;
import com.selvevio.sdk.zxing.view.NewViewFinderView;

public final class NewViewFinderCallback implements ResultPointCallback {
    public final NewViewFinderView view;

    public NewViewFinderCallback(NewViewFinderView view) {
        this.view = view;
    }

    @Override
    public void foundPossibleResultPoint(ResultPoint point) {
        view.addPossibleResultPoint(point);
    }

}
