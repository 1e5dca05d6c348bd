/*
 * Feeds a list of visit-purpose beans into reusable rows. Each row shows the purpose name and a
 * bracketed visit-limit text built from the bean's frequency. A divider appears only on the first
 * row, and a checked icon marks the row at defultSelected. Callers move the mark with
 * setDefultSelected, which redraws the visible rows.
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
import com.taldabex.component.visitor.bean.VisitorIndex;

import java.util.List;

public class ManagerVisitorPureposeListViewAdapter extends BaseAdapter {
    public Context context;
    public LayoutInflater inflater;
    public List<VisitorIndex.VisitPurposeDtoListBean> hkPurepose;
    /**
     * Position of the checked row. It defaults to 0, so the first purpose appears chosen until
     * changed. Any index outside the list leaves all rows unchecked.
     */
    public int defultSelected = 0;

    /**
     * Reassigned on every getView call; it only holds the holder of the most recently bound row.
     */
    public ViewHolder holder;

    public ManagerVisitorPureposeListViewAdapter(Context context, List<VisitorIndex.VisitPurposeDtoListBean> s) {
        this.context = context;
        this.hkPurepose = s;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    /**
     * Builds the limit label in full-width brackets. A frequency of 0 or below gives "（不限次数）", and
     * a frequency of 3 gives "（仅限3次）".
     */
    private String getLimitStr(VisitorIndex.VisitPurposeDtoListBean purepose) {
        int num = purepose.getFrequency();
        String temp = "（";
        if (num <= 0) {
            temp += "不限次数";
        } else {
            temp += ("仅限" + num + "次");
        }
        temp += "）";
        return temp;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows and never calls getItem or
        // getView.
        return hkPurepose == null ? 0 : hkPurepose.size();
    }

    @Override
    public Object getItem(int position) {
        return hkPurepose.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Inflates a row and caches its child views in a tagged holder the first time. Recycled
        // views reuse that holder.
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
        // Set on every bind because recycled views may previously have been row 0.
        holder.divider.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        VisitorIndex.VisitPurposeDtoListBean purepose = hkPurepose.get(position);
        holder.tvName.setText(purepose.getVisitPurpose());
        holder.tvLimit.setText(getLimitStr(purepose));

        // Both branches assign an icon so a recycled row cannot keep a stale check mark.
        if (position == defultSelected) {
            holder.ivStatus.setImageResource(R.drawable.qd_base_icon_checked);
        } else {
            holder.ivStatus.setImageResource(R.drawable.qd_base_icon_unchecked);
        }

        return convertView;
    }


    /**
     * Stores the new index, then notifyDataSetChanged triggers getView again so the check icon
     * moves to that row.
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
