/*
 * ViewHolder that caches child views of its item view by id in a SparseArray, so rebinding
 * searches the view tree only once per id. The listener helpers look views up through that cache
 * and return this, so calls can be chained.
 */
package com.taldabex.component.basemodule.adapter;

import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GJBaseRecyclerViewHolder extends RecyclerView.ViewHolder {


    public SparseArray<View> mViews;

    public View mConvertView;

    public GJBaseRecyclerViewHolder(View convertView) {
        super(convertView);
        this.mConvertView = convertView;
        mViews = new SparseArray<View>();
    }


    /**
     * The generic return type spares callers a cast, but the unchecked cast fails where the result
     * is used if the view has a different type.
     */
    public <T extends View> T findViewById(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            // A missing id stores null, so the next call searches again, and the listener helpers
            // throw NullPointerException for such an id.
            mViews.put(viewId, view);
        }
        return (T) view;
    }

    public View getConvertView() {
        return mConvertView;
    }


    public GJBaseRecyclerViewHolder setOnClickListener(int viewId,
                                                       View.OnClickListener listener) {
        findViewById(viewId).setOnClickListener(listener);
        return this;
    }

    public GJBaseRecyclerViewHolder setOnTouchListener(int viewId,
                                                       View.OnTouchListener listener) {
        findViewById(viewId).setOnTouchListener(listener);
        return this;
    }

    public GJBaseRecyclerViewHolder setOnLongClickListener(int viewId,
                                                           View.OnLongClickListener listener) {
        findViewById(viewId).setOnLongClickListener(listener);
        return this;
    }


}
