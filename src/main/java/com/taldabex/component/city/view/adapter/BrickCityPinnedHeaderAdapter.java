/*
 * Backs a sectioned city list in which header rows and city rows are beans in the same list, and
 * mListSectionPos names the indexes that are headers. getItemViewType and isEnabled both check
 * membership in that index list, so header rows get their own layout and ignore clicks. getView
 * fills either layout's row_title with the bean's name. On each scroll, onScroll hands the first
 * visible index to the PinnedHeaderListView, while configurePinnedHeader writes the name of the
 * nearest header at or above a position into the pinned header view. Filtering is handed to a
 * ListFilter built on the CityListActivity that must be the adapter's context.
 */
package com.taldabex.component.city.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.taldabex.component.city.R;
import com.taldabex.component.city.bean.BrickCityBean;
import com.taldabex.component.city.view.activity.CityListActivity;
import com.taldabex.component.city.widget.filterlist.IPinnedHeader;
import com.taldabex.component.city.widget.filterlist.PinnedHeaderListView;

import java.util.ArrayList;

/**
 * Adapter for the {@link PinnedHeaderListView}. This Adapter provides both the
 * content view for the row and the content view for the section headers.
 */
public class BrickCityPinnedHeaderAdapter extends BaseAdapter implements AbsListView.OnScrollListener, IPinnedHeader, Filterable {

    /**
     * Held by reference, not copied, so changes the caller makes to this list or to
     * mListSectionPos change what every method reports.
     */
    public ArrayList<BrickCityBean> mListItems;
    public LayoutInflater mLayoutInflater;
    public Context mContext;
    /**
     * getCurrentSectionPosition takes the largest qualifying entry, so its result does not depend
     * on order, but getNextSectionPosition returns the following entry and so expects ascending
     * order.
     */
    public ArrayList<Integer> mListSectionPos;

    public static final int TYPE_ITEM = 0;
    public static final int TYPE_SECTION = 1;
    /**
     * Two view types let ListView recycle header rows and city rows separately, so a convertView
     * handed to getView comes from a row of the same type.
     */
    public static final int TYPE_MAX_COUNT = TYPE_SECTION + 1;

    public int mCurrentSectionPosition = 0;
    public int mNextSectionPostion = 0;

    public BrickCityPinnedHeaderAdapter(Context context, ArrayList<BrickCityBean> listItems,
                                        ArrayList<Integer> listSectionPos) {
        mContext = context;
        mListItems = listItems;
        mListSectionPos = listSectionPos;
        mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public void configurePinnedHeader(View header, int position) {
        // The pinned header must itself be a TextView. With headers at [0, 5, 12] and position 7,
        // it shows the name of the bean at index 5.
        final TextView textView = (TextView) header;
        // Resolves to the nearest section header row at or above the given position.
        mCurrentSectionPosition = getCurrentSectionPosition(position);
        BrickCityBean cityBean = mListItems.get(mCurrentSectionPosition);
        String sectionTitle = cityBean.getName();
        textView.setText(sectionTitle);
    }

    public int getCount() {
        return mListItems.size();
    }

    public Object getItem(int position) {
        return mListItems.get(position);
    }

    public long getItemId(int position) {
        return mListItems.get(position).hashCode();
    }

    @Override
    public boolean isEnabled(int position) {
        // Section header rows report disabled, so they take no clicks or selection.
        if (mListSectionPos.contains(position)) {
            return false;
        }
        return true;
    }

    @Override
    public boolean areAllItemsEnabled() {
        // False makes ListView consult isEnabled row by row.
        return false;
    }

    @Override
    public int getViewTypeCount() {
        return TYPE_MAX_COUNT;
    }

    @Override
    public int getItemViewType(int position) {
        if (mListSectionPos.contains(position)) {
            return TYPE_SECTION;
        }
        return TYPE_ITEM;
    }

    /**
     * Expects a listed header position. With headers [0, 5, 12], 5 gives 12, and 12 (the last)
     * gives 12 itself.
     */
    public int getNextSectionPosition(int sectionPostion) {
        int index = mListSectionPos.indexOf(sectionPostion);
        if ((index + 1) < mListSectionPos.size()) {
            return mListSectionPos.get(index + 1);
        }

        return mListSectionPos.get(index);
    }

    /**
     * Keeps the largest header index not past itemPostion. With headers [0, 5, 12], item 7 gives 5
     * and item 12 gives 12.
     */
    public int getCurrentSectionPosition(int itemPostion) {
        int sectionPosition = -1;
        for (Integer pos : mListSectionPos) {
            if (pos <= itemPostion && pos > sectionPosition) {
                sectionPosition = pos;
            }
        }
        if (sectionPosition >= 0) {
            return sectionPosition;
        }
        // With no header at or above the item, falls back to the index of the first bean equal to
        // it, which is itemPostion unless an earlier bean is equal.
        BrickCityBean cityBean = mListItems.get(itemPostion);
        return mListItems.indexOf(cityBean);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // The layout is chosen only when inflating. A reused convertView already has the
            // matching layout because its view type is the same.
            int type = getItemViewType(position);

            switch (type) {
                case TYPE_ITEM:
                    convertView = mLayoutInflater.inflate(R.layout.qd_city_row_view, null);
                    break;
                case TYPE_SECTION:
                    convertView = mLayoutInflater.inflate(R.layout.qd_city_section_row_view, null);
                    break;

                default:
                    break;
            }
            // Both layouts need a TextView with id row_title, since one holder type serves both.
            viewHolder.textView = (TextView) convertView.findViewById(R.id.row_title);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();

        }
        // Runs for new and recycled views alike, so a reused row never keeps an earlier bean's
        // name.
        BrickCityBean cityBean = mListItems.get(position);
        String title = cityBean.getName();
        viewHolder.textView.setText(title);

        return convertView;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

        if (view instanceof PinnedHeaderListView) {
            ((PinnedHeaderListView) view).configureHeaderView(firstVisibleItem);
        }
    }

    @Override
    public int getPinnedHeaderState(int position) {
        position = position - 1;

        return 0;
    }

    public static class ViewHolder {
        public TextView textView;
    }

    @Override
    public Filter getFilter() {
        // Creates an inner ListFilter on the activity, so the constructor's context must be a
        // CityListActivity or this cast throws ClassCastException.
        return ((CityListActivity) mContext).new ListFilter();
    }
}
