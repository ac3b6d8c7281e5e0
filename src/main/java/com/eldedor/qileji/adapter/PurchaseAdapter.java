/*
 * Shows joint-purchase rows that each have two tappable areas, one for the people and one for the
 * detail. Each area reports the row position to its own method on the listener set through
 * setOnItemClickListener.
 */
package com.eldedor.qileji.adapter;

import android.view.View;
import android.widget.LinearLayout;

import com.eldedor.qileji.R;
import com.eldedor.qileji.base.BaseRecycleAdapter;

import java.util.List;

public class PurchaseAdapter extends BaseRecycleAdapter {

    private OnItemClickListener listener;

    public PurchaseAdapter(List datas) {
        super(datas);
    }

    @Override
    protected void bindData(BaseViewHolder holder, final int position) {


        // The two areas are separate views, so a tap on one never fires the other's callback.
        LinearLayout rv_people = (LinearLayout) holder.getView(R.id.purchase_rv_people);
        LinearLayout rv_detail = (LinearLayout) holder.getView(R.id.purchase_rv_detail);
        // The position is captured at bind time and passed to onItemPeopleClick.
        rv_people.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onItemPeopleClick(position);
                }
            }
        });
        // The position is captured at bind time and passed to onItemDetailClick.
        rv_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onItemDetailClick(position);
                }
            }
        });

    }

    /**
     * Implementers must handle both callbacks, one per tappable area in the row.
     */
    public interface OnItemClickListener {
        void onItemPeopleClick(int position);

        void onItemDetailClick(int position);
    }

    /**
     * Replaces any earlier listener; null turns both callbacks off.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }


    @Override
    public int getLayoutId() {
        return R.layout.purchase_recycle_item;
    }
}
