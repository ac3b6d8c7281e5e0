/*
 * Gives the base recycler adapter the list and layout for a horizontal row of purchase items, each
 * with a round icon and a text line. It also keeps a click listener handed in through
 * setOnItemClickListener.
 */
package com.eldedor.qileji.adapter;

import android.widget.TextView;

import com.eldedor.qileji.R;
import com.eldedor.qileji.base.BaseRecycleAdapter;
import com.eldedor.qileji.view.CircleImageView;

import java.util.List;

public class PurchaseHorizontalAdapter extends BaseRecycleAdapter {

    private OnItemClickListener listener;

    public PurchaseHorizontalAdapter(List datas) {
        super(datas);
    }

    @Override
    protected void bindData(BaseViewHolder holder, final int position) {
        // Both views are looked up, but nothing from the list item is written into them here.
        CircleImageView icon = (CircleImageView) holder.getView(R.id.purchase_hrv_icon);
        TextView text = (TextView) holder.getView(R.id.purchase_hrv_text);

    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Stores the listener; this class itself attaches no click handler to any view.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }


    @Override
    public int getLayoutId() {
        return R.layout.purchase_horizontal_recycle_item;
    }
}
