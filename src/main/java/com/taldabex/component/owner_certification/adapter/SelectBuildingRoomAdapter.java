/*
 * Shows one list that can hold building entries or room entries for picking where to bind. setData
 * replaces the contents, addData appends to them, and both redraw the whole list. Binding branches
 * on the runtime type: a BrickBuildBean shows its building name with the certification label
 * hidden, and a RoomDto shows "unit-room" with the label visible when isBind is 1. A tap hands the
 * raw BaseBean to OnItemClickListener, which has to check its type.
 */
package com.taldabex.component.owner_certification.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldabex.component.basemodule.adapter.QDBaseRecyclerViewAdapter;
import com.taldabex.component.basemodule.adapter.QDBaseRecyclerViewHolder;
import com.taldabex.component.basemodule.bean.BaseBean;
import com.taldabex.component.owner_certification.R;
import com.taldabex.component.owner_certification.bean.BrickBuildBean;
import com.taldabex.component.owner_certification.bean.RoomDto;

import java.util.ArrayList;
import java.util.List;

/**
 * desc   : 楼栋/房间选择适配器
 */
public class SelectBuildingRoomAdapter extends QDBaseRecyclerViewAdapter<SelectBuildingRoomAdapter.ViewHolder, BaseBean> {
    public OnItemClickListener onItemClickListener;

    public SelectBuildingRoomAdapter(Context context) {
        // Starts with a new empty ArrayList, so setData and addData can change mList in place.
        super(context, new ArrayList<BaseBean>());
    }

    @Override
    public int getItemLayoutID() {
        return R.layout.qd_cer_item_select_room_bind;
    }

    /**
     * 设置新的集合数据，并刷新显示
     *
     * @param data
     */
    public void setData(List<? extends BaseBean> data) {
        // Clear runs before the copy, so passing mList itself as the data would leave the list
        // empty.
        mList.clear();
        mList.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * 添加数据集合到末尾，最后刷新显示
     *
     * @param data
     */
    public void addData(List<? extends BaseBean> data) {
        mList.addAll(data);
        notifyDataSetChanged();
    }

    public static class ViewHolder extends QDBaseRecyclerViewHolder {
        public TextView nameTv;
        public TextView mIsRoomCertificationTv;
        public ImageView mIvArrowTv;

        public ViewHolder(View itemView) {
            super(itemView);

            nameTv = (TextView) findViewById(R.id.tv_name);
            mIsRoomCertificationTv = (TextView) findViewById(R.id.is_room_certification);
            mIvArrowTv = (ImageView) findViewById(R.id.iv_arrow);

        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed with attachToRoot false, so the item gets layout params from the
        // RecyclerView without being added to it here.
        View view = mInflater.inflate(getItemLayoutID(), parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        // Entries of any other BaseBean type change nothing in the row, so a recycled row keeps
        // its earlier content.
        if (mList.get(position) instanceof BrickBuildBean) {
            BrickBuildBean model = (BrickBuildBean) mList.get(position);
            viewHolder.nameTv.setText(model.getBuildingName());
            viewHolder.mIsRoomCertificationTv.setVisibility(View.GONE);
        } else if (mList.get(position) instanceof RoomDto) {
            RoomDto model = (RoomDto) mList.get(position);
            // For example, unit "2" and room "301" give "2-301".
            viewHolder.nameTv.setText(model.getUnit() + "-" + model.getOwnerRoomNumber());
            if (model.getIsBind() == 1) {//1已认证
                viewHolder.mIsRoomCertificationTv.setVisibility(View.VISIBLE);
            } else {//未认证
                viewHolder.mIsRoomCertificationTv.setVisibility(View.GONE);
            }
        }
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    // The entry is read again at tap time from the position captured when the row
                    // was bound.
                    onItemClickListener.onItemClick(mList.get(position));
                }
            }
        });
    }

    /**
     * 设置监听事件
     *
     * @param onItemClickListener
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * 自定义列表item点击监听
     */
    public interface OnItemClickListener {
        /**
         * Receives either a BrickBuildBean or a RoomDto, typed as their common base.
         */
        void onItemClick(BaseBean model);
    }

}
