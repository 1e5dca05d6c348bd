/*
 * Binds each BrickProjectBean to a row showing its project name and distance, reading beans from
 * the base adapter's mList and inflating with its mInflater. Each row is inflated once, and its
 * two TextViews are cached in a ViewHolder stored as the view's tag, so recycled rows skip the
 * lookups.
 */
package com.taldabex.component.city.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taldabex.component.basemodule.adapter.BaseAdapter;
import com.taldabex.component.city.R;
import com.taldabex.component.city.bean.BrickProjectBean;

public class BrickProjectDistanceAdapter extends BaseAdapter<BrickProjectBean> {

    public BrickProjectDistanceAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Only a new row inflates and looks up views. A recycled convertView already carries its
        // holder in the tag.
        if (convertView == null) {
            convertView =
                    mInflater.inflate(R.layout.qd_city_select_project_distance_item, null);
            viewHolder = new ViewHolder();
            viewHolder.projectNameTv = (TextView) convertView.findViewById(R.id.project_name_tv);
            viewHolder.projectDistanceTv =
                    (TextView) convertView.findViewById(R.id.project_distance_tv);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Both fields are rewritten on every call, so a recycled row never keeps another project's
        // text.
        viewHolder.projectNameTv.setText(mList.get(position).getProjectName());
        viewHolder.projectDistanceTv.setText(mList.get(position).getDistance());
        return convertView;
    }

    public class ViewHolder {
        public TextView projectNameTv;
        public TextView projectDistanceTv;

        private ViewHolder() {}
    }

    @Override
    public BrickProjectBean getItem(int position) {
        return mList.get(position);
    }
}
