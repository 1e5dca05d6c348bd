/*
 * Provides a generic base for ListView adapters that keeps rows in a shared, mutable list, mList,
 * which the subclass's getView reads through getItem. Constructors and setList either adopt the
 * caller's list or copy an array into a new ArrayList. addMoreData, clearAll and removeItem change
 * mList and call notifyDataSetChanged so the ListView redraws. A null mList counts as zero rows,
 * and the ListView reference is only stored and returned.
 */
package com.taldabex.component.basemodule.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView适配器基类
 */
public abstract class BaseAdapter<T> extends android.widget.BaseAdapter {

    public Context mContext;

    public List<T> mList;

    public ListView mListView;

    public LayoutInflater mInflater;

    public BaseAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    public BaseAdapter(Context context, List<T> list) {
        mContext = context;
        // The caller's list is kept by reference, so changes made through the adapter and changes
        // made by the caller affect the same list.
        mList = list;
        mInflater = LayoutInflater.from(context);
    }

    public BaseAdapter(Context context, T[] list) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        // A null array leaves mList null, which getCount reports as zero rows.
        if (list != null) {
            List<T> entity = new ArrayList<T>(list.length);
            for (T t : list) {
                entity.add(t);
            }
            mList = entity;
        }
    }

    /**
     * 追加数据，此方法会保留原有数据，适用于分页加载
     *
     * @param data 要追加到尾部的数据
     */
    public void addMoreData(List<T> data) {
        if (data != null) {
            if (mList != null) {
                mList.addAll(data);
            } else {
                // When no list exists yet, the passed list itself becomes the backing list, so
                // later appends modify the caller's list.
                mList = data;
            }
            notifyDataSetChanged();
        }
    }

    /**
     * 清除已有数据
     */
    public void clearAll() {
        if (mList != null && mList.size() != 0) {
            mList.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return (mList != null) ? mList.size() : 0;
    }

    @Override
    public T getItem(int position) {
        // Positions are not range-checked here, so an out-of-range index makes List.get throw
        // IndexOutOfBoundsException.
        return (mList == null) ? null : mList.get(position);
    }

    public List<T> getList() {
        return this.mList;
    }

    public ListView getListView() {
        return mListView;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public abstract View getView(int position, View convertView, ViewGroup parent);

    /**
     * 删除指定位置的数据
     *
     * @param position 位置
     */
    public void removeItem(int position) {
        if (mList != null) {
            mList.remove(position);
        }
        // The view is notified even when mList is null and nothing was removed.
        notifyDataSetChanged();
    }

    /**
     * 设置数据
     *
     * @param data
     */
    public void setList(List<T> data) {
        // A null argument is ignored, so setList cannot empty the adapter; clearAll does that.
        if (data != null) {
            mList = data;
            notifyDataSetChanged();
        }
    }

    /**
     * 设置数据
     *
     * @param data
     */
    public void setList(T[] data) {
        if (data != null) {
            List<T> entity = new ArrayList<T>(data.length);
            for (T t : data) {
                entity.add(t);
            }
            this.setList(entity);
        }
    }

    public void setListView(ListView list) {
        mListView = list;
    }

}
