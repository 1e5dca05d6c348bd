/*
 * Opens DialogUtils' confirm and alert dialogs over a bare Activity. It checks their texts, which
 * buttons are visible, and whether button taps and back close them.
 */
package com.taldabex.component.basemodule.widget.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.taldabex.qddialog.R;
import com.taldabex.qddialog.colordialog.ColorDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The confirm and alert dialogs that screens ask before acting (logout, unbinding, cancelling an application).
 */
@RunWith(RobolectricTestRunner.class)
public class DialogUtilsTest {

    /**
     * Reads the text of a view in the dialog's layout. The cast requires the id to name a
     * TextView.
     */
    private static String text(ColorDialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void confirmActsOnlyOnItsConfirmButtonAndClosesEitherWay() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A one-element array, so the listener lambda can count calls through an effectively final
        // reference.
        int[] confirmed = {0};

        ColorDialog dialog = DialogUtils.showConfirm(activity, "确认退出登录", d -> confirmed[0]++);
        // Runs pending main-thread work so the dialog is showing before its state is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialog.isShowing());
        assertEquals("温馨提示", text(dialog, R.id.tvTitle));
        assertEquals("确认退出登录", text(dialog, R.id.tvContent));
        assertEquals("取消", text(dialog, R.id.btnNegative));
        // Cancel dismisses the dialog without calling the listener, so the count stays 0.
        dialog.findViewById(R.id.btnNegative).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(0, confirmed[0]);

        // A second dialog is opened because the first was dismissed. The same counter then reaches
        // 1 after the confirm tap.
        dialog = DialogUtils.showConfirm(activity, "确认退出登录", d -> confirmed[0]++);
        dialog.findViewById(R.id.btnPositive).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertEquals(1, confirmed[0]);
    }

    @Test
    public void alertHasOneButtonAndBackDoesNotCloseIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        // The last argument passes no listener. The positive button still dismisses the alert, as
        // the final click shows.
        ColorDialog dialog = DialogUtils.showAlert(activity, "#ffffff", "提示", "申请已提交", "知道了", null);
        assertEquals(View.GONE, dialog.findViewById(R.id.btnNegative).getVisibility());
        assertEquals("知道了", text(dialog, R.id.btnPositive));
        // Back is ignored, so the single button is the only way to close this alert.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btnPositive).performClick();
        assertFalse(dialog.isShowing());
    }
}
