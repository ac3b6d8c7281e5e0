/*
 * Shows a lottery's prize table, one row per prize level with the number of winners and the bonus.
 * Rows alternate background colour, and the list is typed, so items are read without a cast.
 */
package com.eldedor.qileji.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldedor.qileji.R;
import com.eldedor.qileji.base.BaseRecycleAdapter;
import com.eldedor.qileji.bean.LotteryDetailListBean;

import java.util.List;

/**
 * 开奖详情
 */

public class LotteryDetailAdapter extends BaseRecycleAdapter<LotteryDetailListBean> {
    public LotteryDetailAdapter(List datas) {
        super(datas);
    }

    @Override
    protected void bindData(BaseViewHolder holder, int position) {

        TextView prize = (TextView) holder.getView(R.id.lottery_detail_prize);
        TextView winners_number = (TextView) holder.getView(R.id.lottery_detail_winners_number);
        TextView amount = (TextView) holder.getView(R.id.lottery_detail_amount);


        LinearLayout ll = (LinearLayout) holder.getView(R.id.lottery_detail_item);
        // Both branches set a colour because recycled rows keep their old background: positions 0
        // and 2 get the gray background, position 1 gets white.
        if (position % 2 == 1) {
            ll.setBackgroundResource(R.color.white);
        } else {
            ll.setBackgroundResource(R.color.grayBackground);
        }

        // The generic type makes datas return LotteryDetailListBean directly.
        LotteryDetailListBean data = datas.get(position);

        prize.setText(data.getPrize());
        winners_number.setText(data.getWinners());
        // The bonus is shown as given with the yuan sign appended, so a bonus of 5000 shows as
        // "5000元".
        amount.setText(data.getBonus() + "元");
    }

    @Override
    public int getLayoutId() {
        return R.layout.lottery_detail_recycle_item;
    }
}
