/*
 * Lists projects by name only, reusing the distance row layout but filling just its
 * project_name_tv. Each row is inflated once, and its TextView is cached in a ViewHolder stored as
 * the view's tag.
 */
package com.taldabex.component.city.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taldabex.component.basemodule.adapter.BaseAdapter;
import com.taldabex.component.city.R;
import com.taldabex.component.city.bean.BrickProjectBean;

public class BrickProjectMyBindProjectAdapter extends BaseAdapter<BrickProjectBean> {
    public BrickProjectMyBindProjectAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            // This is the same layout as the distance list, but its project_distance_tv is never
            // set here, so it shows whatever the layout itself defines.
            convertView =
                    mInflater.inflate(R.layout.qd_city_select_project_distance_item, null);
            viewHolder = new ViewHolder();
            viewHolder.projectNameTv = (TextView) convertView.findViewById(R.id.project_name_tv);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Set on every call, so a recycled row shows the current project's name.
        viewHolder.projectNameTv.setText(mList.get(position).getProjectName());
        return convertView;
    }
    @Override
    public BrickProjectBean getItem(int position) {
        return mList.get(position);
    }

    public class ViewHolder {
        public TextView projectNameTv;

        private ViewHolder() {}
    }

}
