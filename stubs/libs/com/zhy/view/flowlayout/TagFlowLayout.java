// Stand-in for the FlowLayout library (com.zhy:flowlayout-lib), which no registry serves: only the
// members this app calls.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

import java.util.Iterator;
import java.util.Set;
import java.util.TreeSet;

/**
 * A FlowLayout filled by a TagAdapter. Tapping a tag toggles its selection within the max select
 * count: -1 means no limit, 1 means single choice (a tap on another tag moves the selection), and
 * for a larger max a tap on an unselected tag is refused once the max is reached. A selected tag
 * view is shown through setSelected and, when it is Checkable, setChecked.
 */
public class TagFlowLayout extends FlowLayout {

    private TagAdapter mTagAdapter;
    private int mSelectedMax = -1;
    private OnSelectListener mOnSelectListener;
    private OnTagClickListener mOnTagClickListener;

    public TagFlowLayout(Context context) {
        this(context, null);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAdapter(TagAdapter adapter) {
        if (mTagAdapter != null) {
            mTagAdapter.attach(null);
        }
        mTagAdapter = adapter;
        if (mTagAdapter != null) {
            mTagAdapter.attach(this);
        }
        rebuildTags();
    }

    public TagAdapter getAdapter() {
        return mTagAdapter;
    }

    public void setMaxSelectCount(int count) {
        mSelectedMax = count;
    }

    /**
     * A copy of the selected positions, in ascending order.
     */
    public Set<Integer> getSelectedList() {
        if (mTagAdapter == null) {
            return new TreeSet<>();
        }
        return new TreeSet<>(mTagAdapter.getSelectedPositions());
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        mOnSelectListener = onSelectListener;
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        mOnTagClickListener = onTagClickListener;
    }

    @SuppressWarnings("unchecked")
    void rebuildTags() {
        removeAllViews();
        if (mTagAdapter == null) {
            return;
        }
        int count = mTagAdapter.getCount();
        Set<Integer> selected = mTagAdapter.getSelectedPositions();
        Iterator<Integer> it = selected.iterator();
        while (it.hasNext()) {
            int pos = it.next();
            if (pos < 0 || pos >= count) {
                it.remove();
            }
        }
        for (int i = 0; i < count; i++) {
            final int position = i;
            View tagView = mTagAdapter.getView(this, i, mTagAdapter.getItem(i));
            addView(tagView);
            showSelected(tagView, selected.contains(i));
            tagView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTagTapped(v, position);
                }
            });
        }
    }

    private void onTagTapped(View tagView, int position) {
        Set<Integer> selected = mTagAdapter.getSelectedPositions();
        boolean changed = true;
        if (selected.contains(position)) {
            selected.remove(position);
        } else if (mSelectedMax == 1) {
            selected.clear();
            selected.add(position);
        } else if (mSelectedMax < 0 || selected.size() < mSelectedMax) {
            selected.add(position);
        } else {
            changed = false;
        }
        if (changed) {
            for (int i = 0; i < getChildCount(); i++) {
                showSelected(getChildAt(i), selected.contains(i));
            }
            if (mOnSelectListener != null) {
                mOnSelectListener.onSelected(getSelectedList());
            }
        }
        if (mOnTagClickListener != null) {
            mOnTagClickListener.onTagClick(tagView, position, this);
        }
    }

    private static void showSelected(View tagView, boolean selected) {
        tagView.setSelected(selected);
        if (tagView instanceof Checkable) {
            ((Checkable) tagView).setChecked(selected);
        }
    }

    public interface OnSelectListener {
        void onSelected(Set<Integer> selectPosSet);
    }

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }
}
