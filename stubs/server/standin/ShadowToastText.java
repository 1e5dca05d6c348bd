/* Host gap of Robolectric (the app's host): Android's Toast.makeText takes a null text (the toast then shows none),
 * Robolectric's ShadowToast does not; ToastUtil makes its custom-view toasts with null. This shadow hands Robolectric
 * the empty text instead. Test scope; set for every run in src/test/resources/robolectric.properties. */
package standin;

import android.content.Context;
import android.widget.Toast;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

@Implements(Toast.class)
public class ShadowToastText extends ShadowToast {

    @Implementation
    protected static Toast makeText(Context context, CharSequence text, int duration) {
        // Null reaches ShadowToast as the empty text, so the recorded toast text reads empty.
        return ShadowToast.makeText(context, text == null ? "" : text, duration);
    }
}
