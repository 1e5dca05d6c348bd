/*
 * Binds a list of release-time beans to reusable rows. Each row shows the bean's value, a divider
 * on the first row only, and a checked or unchecked icon depending on whether its position equals
 * defultSelected. Calling setDefultSelected moves that mark and redraws the visible rows.
 */
package com.taldabex.component.visitor.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldabex.component.visitor.R;
import com.taldabex.component.visitor.bean.ManagerVisitReleaseTimeBean;

import java.util.List;

public class ManagerVisitorDateTimeGridViewAdapter extends BaseAdapter {
    public Context context;
    public LayoutInflater inflater;
    public List<ManagerVisitReleaseTimeBean> pastReleaseTime;
    /**
     * Index of the row that shows the checked icon. It starts at 0, so the first row looks
     * selected until setDefultSelected is called. An index outside 0..getCount()-1 leaves every
     * row unchecked.
     */
    public int defultSelected = 0;

    /**
     * Scratch reference that getView reassigns on each call, so it points at the holder of
     * whichever row was bound last.
     */
    public ViewHolder holder;

    public ManagerVisitorDateTimeGridViewAdapter(Context context, List<ManagerVisitReleaseTimeBean> s) {
        this.context = context;
        this.pastReleaseTime = s;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }


    @Override
    public int getCount() {
        return pastReleaseTime.size();
    }

    @Override
    public Object getItem(int position) {
        return pastReleaseTime.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated and its child views looked up only once. The holder is kept as the
        // view's tag so later recycled calls skip findViewById.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.qd_visitor_manager_adapter_visitor_purpose_list_item, null);
            holder.divider = convertView.findViewById(R.id.divider_visit_target);
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_visit_target_name);
            holder.tvLimit = (TextView) convertView.findViewById(R.id.tv_visit_target_limit);
            holder.ivStatus = (ImageView) convertView.findViewById(R.id.iv_visit_target_status);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Visibility is set on every bind because a recycled view that was row 0 can come back for
        // another position.
        holder.divider.setVisibility(position == 0 ? View.VISIBLE : View.GONE);

        ManagerVisitReleaseTimeBean time = pastReleaseTime.get(position);
        holder.tvName.setText(time.getValue());

        // Both branches set an image so a recycled row never keeps the previous row's check state.
        if (position == defultSelected) {
            holder.ivStatus.setImageResource(R.drawable.qd_base_icon_checked);
        } else {
            holder.ivStatus.setImageResource(R.drawable.qd_base_icon_unchecked);
        }

        return convertView;
    }

    /**
     * notifyDataSetChanged makes the list rebind its visible rows. For example,
     * setDefultSelected(2) checks the third row and unchecks the one that was marked before.
     */
    public void setDefultSelected(int defultSelected) {
        this.defultSelected = defultSelected;
        notifyDataSetChanged();
    }

    public static class ViewHolder {
        public View divider;
        public TextView tvName;
        public TextView tvLimit;
        public ImageView ivStatus;
    }

}
