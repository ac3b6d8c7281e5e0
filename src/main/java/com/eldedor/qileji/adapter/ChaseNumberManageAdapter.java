/*
 * Lists chase-number plans. Each row loads the lottery icon, falling back to wode_tx, and shows
 * the lottery name, remaining and total periods, the time the plan was added, and the amount
 * passed through AppUtils.toIntString. Tapping a row reports its bind-time position to the
 * listener.
 */
package com.eldedor.qileji.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.eldedor.qileji.MyApplication;
import com.eldedor.qileji.R;
import com.eldedor.qileji.base.BaseRecycleAdapter;
import com.eldedor.qileji.gsonBean.ChaseNumberManageBean;
import com.eldedor.qileji.utils.AppUtils;
import com.eldedor.qileji.view.CircleImageView;

import java.util.List;

public class ChaseNumberManageAdapter extends BaseRecycleAdapter{

    public ChaseNumberManageAdapter(List datas) {
        super(datas);
    }

    @Override
    protected void bindData(BaseViewHolder holder, final int position) {
        LinearLayout linearLayout = (LinearLayout) holder.getView(R.id.chase_number_manage_item);
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null){
                    listener.onItemClick(position);
                }
            }
        });
        // Every element of the raw list must be a ChaseNumberManageBean.ListBean, or the cast
        // throws.
        ChaseNumberManageBean.ListBean chaseNumberManageBean = (ChaseNumberManageBean.ListBean) datas.get(position);
        CircleImageView circleImageView = (CircleImageView) holder.getView(R.id.chase_number_manage_icon);
        Glide.with(MyApplication.getContext()).load(chaseNumberManageBean.getLotteryUrl()).error(R.drawable.wode_tx).into(circleImageView);

        TextView textView = (TextView) holder.getView(R.id.chase_number_manage_lottery_type);
        textView.setText(chaseNumberManageBean.getLotteryName());

        textView = (TextView) holder.getView(R.id.chase_number_manage_text);
        // For example, 3 remaining of 10 total shows 剩余3期/共10期.
        textView.setText("剩余"+chaseNumberManageBean.getChaseSurplusNum()+"期/"
                +"共"+chaseNumberManageBean.getChaseNum()+"期");
        // When the remaining count parses to 0, the count text is replaced with 追号结束, so finished
        // plans never show 剩余0期.
        if (AppUtils.getIntFromString(chaseNumberManageBean.getChaseSurplusNum()) == 0){
            textView.setText("追号结束");
        }
        textView = (TextView) holder.getView(R.id.chase_number_manage_time);
        // The wide gap of spaces in the pattern sets the visual gap between date and time in the
        // row.
        textView.setText(AppUtils.transferLongToDate("MM-dd      HH:mm:ss",chaseNumberManageBean.getAddTime()));

        textView = (TextView) holder.getView(R.id.chase_number_manage_rv_item_status);
        String amount = chaseNumberManageBean.getAmount();


        // The amount goes through AppUtils.toIntString before 元 is appended.
        textView.setText(AppUtils.toIntString(amount)+"元");
    }

    @Override
    public int getLayoutId() {
        return R.layout.chase_number_manage_recycle_item;
    }

    private OnItemClickListener listener ;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener{
        void onItemClick(int position);
    }
}
