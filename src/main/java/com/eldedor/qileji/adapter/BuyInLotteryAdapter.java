/*
 * Supplies the buy_in_lottery_recycle_item layout for a raw-typed list. bindData sets nothing, so
 * each row shows the layout just as it is inflated.
 */
package com.eldedor.qileji.adapter;

import com.eldedor.qileji.R;
import com.eldedor.qileji.base.BaseRecycleAdapter;

import java.util.List;

public class BuyInLotteryAdapter extends BaseRecycleAdapter {

    public BuyInLotteryAdapter(List datas) {
        super(datas);
    }

    @Override
    protected void bindData(BaseViewHolder holder, int position) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.buy_in_lottery_recycle_item;
    }
}
