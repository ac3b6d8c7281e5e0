// Stand-in for the FlowLayout library (com.zhy:flowlayout-lib), which no registry serves: only the
// members this app calls.
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/**
 * Supplies one tag view per item to a TagFlowLayout and holds the selected positions. The list is
 * read live, so callers may change it in place and then call notifyDataChanged.
 */
public abstract class TagAdapter<T> {

    private List<T> mTagDatas;
    private final Set<Integer> mSelectedPositions = new TreeSet<>();
    private TagFlowLayout mTagFlowLayout;

    public TagAdapter(List<T> datas) {
        mTagDatas = datas;
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    /**
     * Replaces the selection with the given positions; no positions clears it. Selection
     * listeners are not told, only the tag views are updated.
     */
    public void setSelectedList(int... poses) {
        mSelectedPositions.clear();
        for (int pos : poses) {
            mSelectedPositions.add(pos);
        }
        notifyDataChanged();
    }

    public void setSelectedList(Set<Integer> set) {
        mSelectedPositions.clear();
        if (set != null) {
            mSelectedPositions.addAll(set);
        }
        notifyDataChanged();
    }

    /**
     * Rebuilds the tag views of the attached layout from the current list.
     */
    public void notifyDataChanged() {
        if (mTagFlowLayout != null) {
            mTagFlowLayout.rebuildTags();
        }
    }

    int getCount() {
        return mTagDatas == null ? 0 : mTagDatas.size();
    }

    T getItem(int position) {
        return mTagDatas.get(position);
    }

    Set<Integer> getSelectedPositions() {
        return mSelectedPositions;
    }

    void attach(TagFlowLayout layout) {
        mTagFlowLayout = layout;
    }
}
