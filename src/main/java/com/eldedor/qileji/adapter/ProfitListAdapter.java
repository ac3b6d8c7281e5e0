/*
 * Shows a ranking list where each row gets its one-based place, coloured red for the top three and
 * gray after that.
 */
package com.eldedor.qileji.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.eldedor.qileji.R;
import com.eldedor.qileji.base.BaseRecycleAdapter;

import java.util.List;

/**
 * 排行榜集合
 */

public class ProfitListAdapter extends BaseRecycleAdapter {
    public ProfitListAdapter(List datas) {
        super(datas);
    }

    @Override
    protected void bindData(BaseViewHolder holder, int position) {
        TextView tv_position = (TextView) holder.getView(R.id.profit_list_item_position);
        // The zero-based position becomes the rank, so position 0 shows "1".
        tv_position.setText("" + (position + 1));
        // Positions 0 to 2 are ranks 1 to 3 and get red; every later rank is gray, and both
        // colours are set because rows are recycled.
        if (position <= 2) {
            tv_position.setTextColor(Color.parseColor("#FF3743"));
        } else {
            tv_position.setTextColor(Color.parseColor("#999999"));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.profit_list_recycle_item;
    }
}
