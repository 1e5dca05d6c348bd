/*
 * ViewHolder that searches its item view for a child on every call, with no caching.
 */
package com.taldabex.component.basemodule.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class QDBaseRecyclerViewHolder extends RecyclerView.ViewHolder {

    public QDBaseRecyclerViewHolder(View itemView) {
        super(itemView);
    }

    public View findViewById(int viewId) {
        return itemView.findViewById(viewId);
    }
}
