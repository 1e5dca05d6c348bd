/*
 * Contract between a pinned-header list and its adapter: the list asks for a state for the first
 * visible position and, when that state equals PINNED_HEADER_VISIBLE, hands over its header view
 * to be filled.
 */
package com.taldabex.component.city.widget.filterlist;

import android.view.View;

/**
 * The adapter of a {@link PinnedHeaderListView}: says whether the header is pinned for the first visible
 * position and fills the header for it.
 */
public interface IPinnedHeader {

    /** The header stands pinned at the top of the list; any other state hides it. */
    int PINNED_HEADER_VISIBLE = 0;

    int getPinnedHeaderState(int position);

    void configurePinnedHeader(View header, int position);
}
