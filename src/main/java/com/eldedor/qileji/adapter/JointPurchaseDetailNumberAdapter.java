/*
 * Gives the base recycler adapter a list and the single row layout for the joint-purchase detail
 * number rows.
 */
package com.eldedor.qileji.adapter;

import com.eldedor.qileji.R;
import com.eldedor.qileji.base.BaseRecycleAdapter;

import java.util.List;

public class JointPurchaseDetailNumberAdapter extends BaseRecycleAdapter {
    public JointPurchaseDetailNumberAdapter(List datas) {
        super(datas);
    }

    /**
     * Reads nothing from the list item, so each row keeps whatever the layout shows when inflated.
     */
    @Override
    protected void bindData(BaseViewHolder holder, int position) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.joint_purchase_detail_number_recycle_item;
    }
}
