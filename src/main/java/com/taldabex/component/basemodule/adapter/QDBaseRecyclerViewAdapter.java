/*
 * Alternative RecyclerView adapter base for BaseBean items that always holds a non-null list and
 * removes single items with notifyItemRemoved instead of a full refresh.
 */
package com.taldabex.component.basemodule.adapter;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.RecyclerView;

import com.taldabex.component.basemodule.bean.BaseBean;

import java.util.ArrayList;
import java.util.List;

public abstract class QDBaseRecyclerViewAdapter<VH extends RecyclerView.ViewHolder, T extends BaseBean>
        extends RecyclerView.Adapter<VH> {

    public Context mContext;

    public List<T> mList;

    public LayoutInflater mInflater;

    public QDBaseRecyclerViewAdapter(Context context) {
        this(context, null);
    }

    /**
     * 获取需要绑定的item
     *
     * @return
     */
    public abstract int getItemLayoutID();

    /**
     * 删除某个Item项
     *
     * @param bean
     */
    public void deleteItem(T bean) {
        if (mList.contains(bean)) {
            // The index is read before removal because notifyItemRemoved needs the former
            // position; only the first equal element is removed.
            int position = mList.indexOf(bean);
            mList.remove(bean);

            notifyItemRemoved(position);
        }
    }

    public QDBaseRecyclerViewAdapter(Context context, List<T> list) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        // A null list becomes an empty ArrayList, so deleteItem can call contains without a null
        // check.
        if (list == null) {
            list = new ArrayList<>();
        }
        mList = list;
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

}
