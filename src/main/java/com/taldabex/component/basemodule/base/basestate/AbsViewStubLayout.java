/*
 * Base for a state layout: initLayout builds a ViewStub that will inflate the given layout,
 * setView stores the content view, and subclasses fill it in through setData.
 */
package com.taldabex.component.basemodule.base.basestate;

import android.content.Context;
import android.view.View;
import android.view.ViewStub;

import androidx.annotation.LayoutRes;

public abstract class AbsViewStubLayout {

    public ViewStub mLayoutVs;
    public View mContentView;

    public ViewStub getLayoutVs() {
        return mLayoutVs;
    }

    /**
     * Initializes the layout, view stub
     *
     * @param context
     * @param layoutId
     */
    public void initLayout(Context context, @LayoutRes int layoutId) {
        mLayoutVs = new ViewStub(context);
        mLayoutVs.setLayoutResource(layoutId);
    }

    /**
     * The arguments are untyped, so each subclass sets their count and order.
     */
    public abstract void setData(Object... args);

    public void setView(View view) {
        mContentView = view;
    }
}
