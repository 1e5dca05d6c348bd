/*
 * Base RecyclerView adapter for BaseBean items. Subclasses supply the item layout id, create
 * holders in onCreateViewHolder, which RecyclerView.Adapter requires, and fill each holder in
 * convert. This class stores the list, counts items, and on every bind attaches a whole-row click
 * listener that forwards to an optional OnItemClickListener.
 */
package com.taldabex.component.basemodule.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.taldabex.component.basemodule.bean.BaseBean;

import java.util.List;

public abstract class GJBaseRecyclerViewAdapter<VH extends GJBaseRecyclerViewHolder, T extends BaseBean>
        extends RecyclerView.Adapter<VH> {

    public Context mContext;

    public List<T> mList;

    public LayoutInflater mLayoutInflater;

    public GJBaseRecyclerViewAdapter(Context context) {
        this(context, null);
    }

    public GJBaseRecyclerViewAdapter(Context context, List<T> list) {
        mContext = context;
        mList = list;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    public abstract int getItemLayoutID();

    public abstract void convert(VH holder, final int position);

    public void setList(List<T> data) {
        mList = data;
        // Unlike addList, a null list is accepted and shows zero items.
        notifyDataSetChanged();
    }

    public void addList(List<T> data) {
        // Appending is skipped while no list is set, so a list must come from the constructor or
        // setList first.
        if (mList != null && data != null) {
            mList.addAll(data);
            notifyDataSetChanged();
        }
    }

    public List<T> getList() {
        return mList;
    }


    public T getItem(int position) {
        if (mList != null) {
            return mList.get(position);
        }

        return null;
    }


    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public void onBindViewHolder(final VH holder, final int position) {
        convert(holder, position);
        // A new listener is set on each bind and reads mOnItemClickListener at click time, so a
        // listener registered after binding still gets clicks; the position passed is the one
        // captured at bind time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(holder, position);
                }
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    /**
     * While null, row clicks are ignored.
     */
    public OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener{
        void onItemClick(RecyclerView.ViewHolder viewHolder, int position);
    }
}
