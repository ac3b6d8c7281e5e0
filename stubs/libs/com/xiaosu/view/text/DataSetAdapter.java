// Stand-in for the VerticalRollingTextView library (com.xiaosu:VerticalRollingTextView), which no
// registry serves: only the members this app calls.
package com.xiaosu.view.text;

import java.util.List;

/**
 * Gives a VerticalRollingTextView the text of each item. The list is read live, so its current
 * size is used on every roll.
 */
public abstract class DataSetAdapter<T> {

    private List<T> mData;

    public DataSetAdapter(List<T> data) {
        mData = data;
    }

    protected abstract CharSequence text(T item);

    int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    CharSequence getText(int index) {
        return text(mData.get(index));
    }
}
