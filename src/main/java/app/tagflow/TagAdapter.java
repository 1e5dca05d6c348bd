/*
 * Holds the items and the set of selected positions for a flow layout of tags, and builds each tag
 * view through the subclass's getView. It tells one registered listener whenever the selection or
 * the items change.
 */
package app.tagflow;

import android.view.View;

import com.selvevio.uicomp.widget.flowlayout.FlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Title:TagAdapter
 * Description:子类一般只需要重写getView方法即可
 */

public abstract class TagAdapter<T> {

    public List<T> items;

    public HashSet<Integer> checkedPositions = new HashSet<>();

    public OnDataChangedListener listener;

    public TagAdapter(T[] datas) {
        // Copies the array into a growable ArrayList so replaceData can clear and refill it.
        items = new ArrayList<T>(Arrays.asList(datas));
    }

    public TagAdapter(List<T> datas) {
        // Keeps the caller's list itself, so replaceData also changes that list.
        items = datas;
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    public void setSelectedPosition(int... posSet) {
        Set<Integer> set = new HashSet<>();
        for (int pos : posSet) {
            set.add(pos);
        }

        setSelectedPositions(set);
    }


    public HashSet<Integer> getSelectedPositions() {
        return checkedPositions;
    }

    public void setSelectedPositions(Set<Integer> posSet) {
        // Replaces the whole selection, and a null set just clears it. Duplicate positions
        // collapse in the set.
        checkedPositions.clear();
        if (posSet != null) {
            checkedPositions.addAll(posSet);
        }
        notifyDataChanged();
    }

    public int getCount() {
        return items == null ? 0 : items.size();
    }

    public T getItem(int index) {
        return items.get(index);
    }

    public void replaceData(List<T> datas) {
        items.clear();
        items.addAll(datas);
        notifyDataChanged();

    }

    public void notifyDataChanged() {
        // Expects a listener to be set first, because both selection setters and replaceData reach
        // this call.
        listener.onChanged();
    }

    public void setOnDataChangedListener(OnDataChangedListener listener) {
        this.listener = listener;
    }


    public interface OnDataChangedListener {
        void onChanged();
    }
}
