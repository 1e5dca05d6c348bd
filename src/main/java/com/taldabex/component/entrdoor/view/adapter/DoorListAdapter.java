/*
 * Shows a list of door names in a RecyclerView and reports row taps to one registered listener.
 * The caller supplies the list through setDoorListData, which rebinds every row.
 * onCreateViewHolder inflates one row layout and sets the adapter itself as the click handler of
 * each row's container. onBindViewHolder writes the name and stores the position as that
 * container's tag, and onClick reads the tag back, so the listener gets the position from the
 * latest bind.
 */
package com.taldabex.component.entrdoor.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.taldabex.component.entrdoor.R;
import com.taldabex.component.entrdoor.bean.DoorDetailBean;

import java.util.List;

public class DoorListAdapter extends RecyclerView.Adapter<DoorListAdapter.DoorListViewHolder> implements View.OnClickListener {
    public Context mContext;
    public OnItemClickListener mOnItemClickListener;
    /**
     * The list is held by reference, not copied, so later changes to the caller's list show only
     * after another notify call; null means no rows.
     */
    public List<DoorDetailBean> mDoorDetailBeans;
    public final LayoutInflater mLayoutInflater;

    public DoorListAdapter(Context context) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so no bind runs before data has been set.
        return mDoorDetailBeans == null ? 0 : mDoorDetailBeans.size();
    }

    @Override
    public void onClick(View view) {
        if (mOnItemClickListener != null) {
            //注意这里使用getTag方法获取数据
            mOnItemClickListener.onItemClick(view, (int) view.getTag());
        }
    }

    public void setDoorListData(List<DoorDetailBean> doorDetailBeans) {
        mDoorDetailBeans = doorDetailBeans;
        // Rebinds all rows at once rather than reporting which items changed.
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int pos);
    }


    /**
     * An empty name clears the recycled row's previous text. The tag must be set on every
     * bind so that onClick reports the current position and not the one from an earlier bind.
     */
    @Override
    public void onBindViewHolder(@NonNull DoorListViewHolder holder, int pos) {
        if (null != mDoorDetailBeans) {
            DoorDetailBean detailBean = mDoorDetailBeans.get(pos);
            if (!TextUtils.isEmpty(detailBean.getName())) {
                holder.mTextView.setText(detailBean.getName());
            } else {
                holder.mTextView.setText("");
            }
            holder.mLlContain.setTag(pos);
        }
    }

    @NonNull
    @Override
    public DoorListViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int position) {
        // The int argument is RecyclerView's view type and is unused, so every row gets this same
        // layout; attachToRoot is false because RecyclerView attaches the row itself.
        View view = mLayoutInflater.inflate(R.layout.qd_door_adapter_door_list_hor, viewGroup, false);
        DoorListViewHolder viewHolder = new DoorListViewHolder(view);
        // One adapter instance is the listener for all rows, which is why the row position has to
        // travel in the view's tag.
        viewHolder.mLlContain.setOnClickListener(this);
        return viewHolder;
    }

    public class DoorListViewHolder extends RecyclerView.ViewHolder {
        public final RelativeLayout mLlContain;
        public final ImageView mImageView;
        public final TextView mTextView;

        public DoorListViewHolder(View view) {
            super(view);
            mLlContain = view.findViewById(R.id.ll_door);
            mImageView = view.findViewById(R.id.iv_icon);
            mTextView = view.findViewById(R.id.tv_name);
        }
    }

}
