/*
 * Shows the user's betting records: the lottery icon and name, the win status, the bet time,
 * whether it was a self-bought or chase bet, and the stake. A tap anywhere on a row reports its
 * position to the listener set through setOnItemClickListener.
 */
package com.eldedor.qileji.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.eldedor.qileji.MyApplication;
import com.eldedor.qileji.R;
import com.eldedor.qileji.base.BaseRecycleAdapter;
import com.eldedor.qileji.gsonBean.NoteRecordBean;
import com.eldedor.qileji.utils.AppUtils;
import com.eldedor.qileji.view.CircleImageView;

import java.util.List;

/**
 * 投注记录
 */

public class NoteRecordAdapter extends BaseRecycleAdapter<NoteRecordBean.ListBean> {
    private OnItemClickListener listener;
    private LinearLayout item;

    public NoteRecordAdapter(List datas) {
        super(datas);
    }

    @Override
    protected void bindData(BaseViewHolder holder, final int position) {
        // The whole item view takes the click, so every part of the row reports the same position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener != null){
                    listener.onItemClick(position);
                }
            }
        });


        CircleImageView icon = (CircleImageView) holder.getView(R.id.note_record_icon);
        TextView lotteryName = (TextView) holder.getView(R.id.note_record_lotteryName);
        TextView status = (TextView) holder.getView(R.id.note_record_status);
        TextView time = (TextView) holder.getView(R.id.note_record_time);
        TextView buyType = (TextView) holder.getView(R.id.note_record_buyType);
        TextView buyMoney = (TextView) holder.getView(R.id.note_record_buyMoney);

        NoteRecordBean.ListBean data = datas.get(position);

        // The application context ties the image request to the app rather than to one screen; if
        // the load fails, the fallback icon drawable is shown.
        Glide.with(MyApplication.getContext()).load(data.getLotteryUrl()).error(R.drawable.icon_shsq).into(icon);
        lotteryName.setText(data.getLotteryName());
        // The raw win status is turned into display text through AppUtils.
        status.setText(AppUtils.getZjStatus(data.getZjStatus()));
        time.setText(AppUtils.transferLongToDate("yyyy-MM-dd  HH:mm:ss", data.getAddTime()));
        // Only the exact value "1" shows 自购; any other value shows 追号, and a null value would
        // throw because equals is called on it.
        buyType.setText(data.getIsChase().equals("1") ? "自购" : "追号");
        // The amount goes through AppUtils.toIntString and is then wrapped as "投注" plus that text
        // plus "元".
        buyMoney.setText("投注" + AppUtils.toIntString(data.getAmount()) + "元");

    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Replaces any earlier listener; null turns row clicks off.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }


    @Override
    public int getLayoutId() {
        return R.layout.note_record_recycle_item;
    }
}
