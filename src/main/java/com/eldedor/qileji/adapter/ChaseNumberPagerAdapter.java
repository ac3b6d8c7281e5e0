/*
 * Renders chase-number balls as text views with round backgrounds: red when the bean's isRed flag
 * is set, blue otherwise. Because both branches set a background, a recycled view never keeps the
 * previous ball's color.
 */
package com.eldedor.qileji.adapter;

import android.widget.TextView;

import com.eldedor.qileji.R;
import com.eldedor.qileji.base.BaseRecycleAdapter;
import com.eldedor.qileji.bean.ChaseNumberPagerBean;

import java.util.List;

public class ChaseNumberPagerAdapter extends BaseRecycleAdapter<ChaseNumberPagerBean> {
    public ChaseNumberPagerAdapter(List<ChaseNumberPagerBean> datas) {
        super(datas);
    }

    @Override
    protected void bindData(BaseViewHolder holder, int position) {
        ChaseNumberPagerBean bean = datas.get(position);
        TextView tvChaseNumber = (TextView) holder.getView(R.id.tvChaseNumber);
        // Appending "" converts getNumberText's value to a String before setText.
        tvChaseNumber.setText(bean.getNumberText() + "");
        if (bean.isRed()) {
            tvChaseNumber.setBackgroundResource(R.drawable.shape_tv_round_red);
        } else {
            tvChaseNumber.setBackgroundResource(R.drawable.shape_tv_round_blue);
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.item_tv_chase_number;
    }
}
