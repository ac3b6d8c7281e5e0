/*
 * Base RecyclerView adapter over a list passed in by the caller: every item uses the single layout
 * from getLayoutId, each bind is passed to bindData with the holder and position, and each holder
 * caches its child views by id. The constructor keeps the caller's list itself, so changes made to
 * it elsewhere also need a matching notify call.
 */
package com.eldedor.qileji.base;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * RecyclerView 适配器基类：条目布局由 getLayoutId() 给出，数据由 bindData 绑定
 */
public abstract class BaseRecycleAdapter<T> extends RecyclerView.Adapter<BaseRecycleAdapter.BaseViewHolder> {

    /**
     * Shared with the caller; may be null, which getItemCount treats as an empty list.
     */
    protected List<T> datas;

    public BaseRecycleAdapter(List<T> datas) {
        this.datas = datas;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(), parent, false);
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        bindData(holder, position);
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    /**
     * 删除一条数据并刷新列表
     */
    public void removeData(int position) {
        // Throws IndexOutOfBoundsException for a position outside the list.
        datas.remove(position);
        notifyItemRemoved(position);
        // Rebinds the items that moved up so any view showing its position is refreshed; removing
        // index 2 of 6 leaves 5 items and refreshes 3 of them, positions 2 to 4.
        notifyItemRangeChanged(position, datas.size() - position);
    }

    protected abstract void bindData(BaseViewHolder holder, int position);

    public abstract int getLayoutId();

    public static class BaseViewHolder extends RecyclerView.ViewHolder {

        /**
         * Per-holder cache of child views keyed by view id, filled on demand by getView.
         */
        private SparseArray<View> views = new SparseArray<>();

        public BaseViewHolder(View itemView) {
            super(itemView);
        }

        public View getView(int id) {
            View view = views.get(id);
            // An id absent from the item view is searched again on every call, since the null
            // stored for it reads back as a miss.
            if (view == null) {
                view = itemView.findViewById(id);
                views.put(id, view);
            }
            return view;
        }
    }
}
