/*
 * Shows one lottery's past draws, one row per period, with the period, a short date and the
 * winning numbers. Each win code is split into red and blue balls in the same way as the main
 * lottery list. A tap on the row's layout reports the tapped position to the listener set through
 * setOnItemClickListener.
 */
package com.eldedor.qileji.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldedor.qileji.R;
import com.eldedor.qileji.base.BaseRecycleAdapter;
import com.eldedor.qileji.gsonBean.LotteryRecordBean;
import com.eldedor.qileji.utils.AppUtils;
import com.eldedor.qileji.view.LotteryNumberView;

import java.util.List;

/**
 * 开奖历史
 */

public class LotteryRecordAdapter extends BaseRecycleAdapter<LotteryRecordBean.ListBean> {
    /**
     * Null until setOnItemClickListener is called; clicks are ignored while it is null.
     */
    private OnItemClickListener listener;

    public LotteryRecordAdapter(List<LotteryRecordBean.ListBean> datas) {
        super(datas);
    }

    @Override
    protected void bindData(BaseViewHolder holder, final int position) {

        TextView lottery_periods = (TextView) holder.getView(R.id.lottery_record_periods);
        TextView lottery_time = (TextView) holder.getView(R.id.lottery_record_date);
        LotteryNumberView number = (LotteryNumberView) holder.getView(R.id.lottery_record_number);

        RelativeLayout rl = (RelativeLayout) holder.getView(R.id.lottery_record_item);
        // The captured position is the index at bind time, and it is handed to the listener on
        // each tap.
        rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onItemClick(position);
                }
            }
        });

        LotteryRecordBean.ListBean data = datas.get(position);

        lottery_periods.setText("第" + data.getPhaseno() + "期");
        // Only month, day and short weekday are shown here, with no year and no time of day.
        lottery_time.setText(AppUtils.transferLongToDate("MM-dd   (E)", data.getAddTime()));

        String wincode = data.getWincode();
        // The escaped pipe splits the code into a red segment and an optional blue one; a null win
        // code would throw here.
        String[] split = wincode.split("\\|");
        number.setRedNuber(split[0].split(","));
        // The same rule as a length of at least two, so "23,28|14" shows 23 and 28 in red and 14
        // in blue.
        if (split.length > 1) number.setBuleNuber(split[1].split(","));
    }

    @Override
    public int getLayoutId() {
        return R.layout.lottery_record_recycle_item;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
