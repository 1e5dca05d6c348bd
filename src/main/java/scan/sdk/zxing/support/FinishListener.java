/*
 * Dialog listener that closes the given activity whether the dialog is confirmed with any button
 * or cancelled. Both callbacks go through run, which does nothing when no activity was given.
 */
package scan.sdk.zxing.support;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * Closes the scan screen when its error dialog is confirmed or cancelled.
 */
public final class FinishListener implements DialogInterface.OnClickListener, DialogInterface.OnCancelListener {

    public final Activity activityToFinish;

    public FinishListener(Activity activityToFinish) {
        this.activityToFinish = activityToFinish;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        run();
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        run();
    }

    private void run() {
        if (activityToFinish != null) {
            activityToFinish.finish();
        }
    }
}
