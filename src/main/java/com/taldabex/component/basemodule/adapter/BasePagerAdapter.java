/*
 * Feeds a FragmentPagerAdapter from an untyped list whose elements are cast to Fragment by index,
 * with optional page titles taken from a parallel list at the same index.
 */
package com.taldabex.component.basemodule.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class BasePagerAdapter extends FragmentPagerAdapter {

    public List<?> mFragment;
    public List<String> mTitleList;
    public BasePagerAdapter(FragmentManager fm, List<?> fgmtList) {
        super(fm);
        this.mFragment = fgmtList;
    }

    public void addFragmentList(List<?> fgmtList) {
        // Clears the previous list in place unless it is the same list that is being adopted.
        if (mFragment != fgmtList) {
            // mFragment must be non-null before this call, because clear() is called on it, and
            // clearing also empties that list for anyone else holding it.
            mFragment.clear();
        }
        mFragment = fgmtList;
        notifyDataSetChanged();
    }

    public BasePagerAdapter (FragmentManager fm, List<?> fgmtList, List<String> titleList) {
        super(fm);
        this.mFragment = fgmtList;
        this.mTitleList = titleList;
    }

    @Override
    public Fragment getItem(int i) {
        // An element that is not a Fragment fails here with ClassCastException.
        return (Fragment) mFragment.get(i);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Without titles every page gets an empty title; with titles, the title list must be at
        // least as long as the fragment list.
        if(mTitleList!=null){
            return mTitleList.get(position);
        }
        return "";
    }

    @Override
    public int getCount() {
        return mFragment == null ? 0 : mFragment.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }
}
