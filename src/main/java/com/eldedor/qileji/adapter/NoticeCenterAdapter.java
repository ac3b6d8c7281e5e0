/*
 * Shows notification messages, each as a card with a time, a label, an award amount and four
 * key/value lines from the message content. The four lines are read by fixed index, so the content
 * list is expected to hold them in display order. Only the "look detail" text reports a click,
 * passing the position to the listener set through setOnItemClickListener.
 */
package com.eldedor.qileji.adapter;

import android.view.View;
import android.widget.TextView;

import com.eldedor.qileji.R;
import com.eldedor.qileji.base.BaseRecycleAdapter;
import com.eldedor.qileji.gsonBean.NoticeCenterHttpBean;
import com.eldedor.qileji.utils.AppUtils;

import java.util.List;

/**
 * 消息中心
 */

public class NoticeCenterAdapter extends BaseRecycleAdapter<NoticeCenterHttpBean> {
    /**
     * Null until setOnItemClickListener is called; detail clicks are ignored while it is null.
     */
    private OnItemClickListener listener;

    public NoticeCenterAdapter(List<NoticeCenterHttpBean> datas) {
        super(datas);
    }

    @Override
    protected void bindData(BaseViewHolder holder, final int position) {
        TextView tvNoticeTime = (TextView) holder.getView(R.id.tvNoticeTime);
        // The add time comes as a string and is parsed to a long first, so a non-numeric value
        // throws NumberFormatException before any text is set.
        tvNoticeTime.setText(AppUtils.transferLongToDate("yyyy年MM月dd日 HH:mm:ss", Long.parseLong(datas.get(position).getAddTime())));
        TextView tvNoticeName = (TextView) holder.getView(R.id.tvNoticeName);
        tvNoticeName.setText(datas.get(position).getMessageLabel());
        TextView tvNoticeIsWinning = (TextView) holder.getView(R.id.tvNoticeIsWinning);
        // The award amount string is shown as given, with no formatting.
        tvNoticeIsWinning.setText(datas.get(position).getAwardAmount());
        TextView tvNoticeType = (TextView) holder.getView(R.id.tvNoticeType);
        TextView tvNoticeTypeValue = (TextView) holder.getView(R.id.tvNoticeTypeValue);
        // Index 0 fills the first key/value line; the content list needs at least four entries,
        // since indexes 0 to 3 are read and a shorter list throws IndexOutOfBoundsException.
        tvNoticeType.setText(datas.get(position).getMessageContent().get(0).getKey() + ":");
        tvNoticeTypeValue.setText(datas.get(position).getMessageContent().get(0).getValue());
        TextView tvNoticeMoneyKey = (TextView) holder.getView(R.id.tvNoticeMoneyKey);
        TextView tvNoticeMoney = (TextView) holder.getView(R.id.tvNoticeMoney);
        // Index 1 fills the second line; each key gets a colon appended, so a key "金额" shows as
        // "金额:".
        tvNoticeMoneyKey.setText(datas.get(position).getMessageContent().get(1).getKey() + ":");
        tvNoticeMoney.setText(datas.get(position).getMessageContent().get(1).getValue());
        TextView tvNoticeBuyTimeKey = (TextView) holder.getView(R.id.tvNoticeBuyTimeKey);
        TextView tvNoticeBuyTimeValue = (TextView) holder.getView(R.id.tvNoticeBuyTimeValue);
        // Index 2 fills the third line.
        tvNoticeBuyTimeKey.setText(datas.get(position).getMessageContent().get(2).getKey() + ":");
        tvNoticeBuyTimeValue.setText(datas.get(position).getMessageContent().get(2).getValue());
        TextView tvNoticeResultTimeKey = (TextView) holder.getView(R.id.tvNoticeResultTimeKey);
        TextView tvNoticeResultTime = (TextView) holder.getView(R.id.tvNoticeResultTime);
        // Index 3 fills the fourth and last line; any further entries are not shown.
        tvNoticeResultTimeKey.setText(datas.get(position).getMessageContent().get(3).getKey() + ":");
        tvNoticeResultTime.setText(datas.get(position).getMessageContent().get(3).getValue());

        TextView tvNoticeLookDetail = (TextView) holder.getView(R.id.tvNoticeLookDetail);
        // Only this text view is wired, so a tap elsewhere on the card does nothing.
        tvNoticeLookDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {

                    listener.onItemClick(position);
                }
            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.item_notice_center;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
