/*
 * Shows one row per lottery result, with the lottery name, its period, the draw time and the
 * winning numbers split into red and blue balls. The list holds raw objects, so bindData casts
 * each item to LotteryFragmentBean.ListBean. A tap on the row's layout goes to the listener set
 * through setOnItemClickListener, which reports the tapped position.
 */
package com.eldedor.qileji.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldedor.qileji.R;
import com.eldedor.qileji.base.BaseRecycleAdapter;
import com.eldedor.qileji.gsonBean.LotteryFragmentBean;
import com.eldedor.qileji.utils.AppUtils;
import com.eldedor.qileji.view.LotteryNumberView;

import java.util.List;

/**
 * 开奖列表
 */

public class LotteryAdapter extends BaseRecycleAdapter {

    /**
     * Null until setOnItemClickListener is called; clicks are ignored while it is null.
     */
    private OnItemClickListener listener;

    public LotteryAdapter(List datas) {
        super(datas);

    }

    @Override
    protected void bindData(BaseViewHolder holder, final int position) {

        RelativeLayout rl = (RelativeLayout) holder.getView(R.id.lottery_item);
        // The position is captured when the row is bound, so the callback reports the index the
        // row had at that bind.
        rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener != null){
                    listener.onItemClick(position);
                }
            }
        });

        TextView lotteryType = (TextView) holder.getView(R.id.lottery_type);
        TextView lotteryPeriods = (TextView) holder.getView(R.id.lottery_periods);
        TextView lotteryTime = (TextView) holder.getView(R.id.lottery_date);
        LotteryNumberView number = (LotteryNumberView) holder.getView(R.id.lottery_fl_number);


        // Each list element must be a LotteryFragmentBean.ListBean, or this cast throws
        // ClassCastException.
        LotteryFragmentBean.ListBean data = (LotteryFragmentBean.ListBean) datas.get(position);

        lotteryType.setText(data.getLotteryName());
        lotteryPeriods.setText("第" + data.getPhaseno() + "期");
        // Formats the add time as date, time and short weekday in brackets.
        lotteryTime.setText(AppUtils.transferLongToDate("yyyy-MM-dd  HH:mm  (E)",data.getAddTime()));
        //[02,09,12,14,24,30|05,10]
//        [23,28,29,31,32|14|1003720181029]
        String wincode = data.getWincode();
        // The pipe is escaped because split takes a regular expression, where a bare | would split
        // between every character; the win code must not be null.
        String[] split = wincode.split("\\|");
        number.setRedNuber(split[0].split(","));
        // Only a second segment is read, so "02,09|05,10" shows 02 and 09 in red and 05 and 10 in
        // blue, while any third segment is ignored.
        if(split.length>=2) number.setBuleNuber(split[1].split(","));
    }

    @Override
    public int getLayoutId() {
        return R.layout.lottery_recycle_item;
    }

    public interface OnItemClickListener{
        void onItemClick(int position);
    }

    /**
     * Replaces any earlier listener; passing null turns row clicks off.
     */
    public void setOnItemClickListener(OnItemClickListener listener){
        this.listener = listener;
    }
}
