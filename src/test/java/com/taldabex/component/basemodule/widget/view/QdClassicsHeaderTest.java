/*
 * Builds a SmartRefreshLayout by hand with a QdClassicsHeader and one content view, and attaches
 * it to an Activity. It then starts a refresh from code and checks both the layout passed to the
 * listener and the header's title text once the refresh is running.
 */
package com.taldabex.component.basemodule.widget.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.classics.ClassicsAbstract;
import com.selvevio.uicomp.widget.smartrefresh.SmartRefreshLayout;
import com.selvevio.uicomp.widget.smartrefresh.api.RefreshHeader;
import com.selvevio.uicomp.widget.smartrefresh.api.RefreshLayout;
import com.selvevio.uicomp.widget.smartrefresh.listener.OnRefreshListener;
import com.taldabex.component.basemodule.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * Pull-to-refresh as the list screens set it up: the screen's listener is called with the layout, and the header
 * shows the app's own refreshing text (set after the header is built).
 */
@RunWith(RobolectricTestRunner.class)
public class QdClassicsHeaderTest {

    @Test
    public void refreshCallsTheScreenAndShowsTheAppTexts() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SmartRefreshLayout layout = new SmartRefreshLayout(activity);
        // Gives the layout a single content view to sit below the header.
        layout.addView(new TextView(activity));
        QdClassicsHeader header = new QdClassicsHeader(activity);
        layout.setRefreshHeader((RefreshHeader) header);
        // A one-element holder, so the anonymous listener can record the layout it is called with.
        RefreshLayout[] refreshed = {null};
        layout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshed[0] = refreshLayout;
            }
        });
        // Attaches the layout, then idles the looper so its pending layout work runs before the
        // refresh.
        activity.setContentView(layout);
        shadowOf(Looper.getMainLooper()).idle();

        layout.autoRefresh();
        // One second of looper time lets the refresh move into its refreshing state, where the
        // title shows the refreshing text.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The title is found by the refresh library's id constant, not by an app resource id.
        TextView title = header.findViewById(ClassicsAbstract.ID_TEXT_TITLE);
        // The listener receives the same layout instance that was refreshed.
        assertSame(layout, refreshed[0]);
        assertEquals(activity.getString(R.string.qd_base_header_refreshing), title.getText().toString());
    }
}
