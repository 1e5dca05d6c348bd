/*
 * Adapts a list of share modules to grid cells, each showing the module's icon and title. Recycled
 * cells keep a ViewHolder in their tag, so findViewById runs only when a new cell is inflated.
 */
package com.taldabex.component.share.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldabex.component.share.R;
import com.taldabex.component.share.module.base.BaseShareModule;

import java.util.List;

/**
 *  数据适配器
 */
public class PanelGridAdapter extends BaseAdapter {

    public LayoutInflater mInflater;

    public Context mContext;
    /**
     * Kept as passed, not copied, so it is the same list the caller holds.
     */
    public List<BaseShareModule> mList;

    public PanelGridAdapter(Context context, List<BaseShareModule> list) {
        this.mContext = context;
        this.mList = list;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every item reports id 0, so the adapter offers no distinct ids.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            // With a null parent, the grid does not apply the layout parameters set on the item
            // root.
            convertView = mInflater.inflate(R.layout.qd_share_panel_popup_grid_item, null);

            holder.icon = convertView.findViewById(R.id.icon);
            holder.title = convertView.findViewById(R.id.title);

            convertView.setTag(holder);
        } else {
            // A recycled cell already holds its ViewHolder from the first branch, so the cast
            // relies on every cell being built there.
            holder = (ViewHolder) convertView.getTag();
        }

        BaseShareModule itemModule = (BaseShareModule) getItem(position);
        // getIcon must return a valid drawable resource id, because it goes straight to
        // setImageResource.
        holder.icon.setImageResource(itemModule.getIcon());
        holder.title.setText(itemModule.getTitle());

        return convertView;
    }

    /**
     * Caches the icon and title views of one cell between binds.
     */
    public class ViewHolder {
        public ImageView icon;
        public TextView title;
    }

}
