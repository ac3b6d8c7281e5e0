/*
 * Binds coupon beans to rows that show a type label, remarks and an expiry date, and turns a tap
 * into a single selection. A tap on either the row or its radio button clears every bean's
 * selected flag, refreshes the list and hands the tapped bean to the registered listener. Each row
 * draws its checked state from its bean's flag, so marking the tapped bean as selected is up to
 * the listener.
 */
package com.eldedor.qileji.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.eldedor.qileji.R;
import com.eldedor.qileji.base.BaseRecycleAdapter;
import com.eldedor.qileji.bean.SelecterCouponsBean;
import com.eldedor.qileji.utils.AppUtils;

import java.util.List;

/**
 * description: 选择优惠卷的适配器
 */
public class SelecterCouponsAdapter extends BaseRecycleAdapter<SelecterCouponsBean> {
    public SelecterCouponsAdapter(List<SelecterCouponsBean> datas) {
        super(datas);
    }

    @Override
    protected void bindData(BaseViewHolder holder, int position) {
        final SelecterCouponsBean bean = datas.get(position);
        ImageView ivCouponsIsOverdue = (ImageView) holder.getView(R.id.ivCouponsIsOverdue);
        ImageView ivCouponsLogo = (ImageView) holder.getView(R.id.ivCouponsLogo);
        LinearLayout redPacketsItem = (LinearLayout) holder.getView(R.id.red_packets_item);
        RadioButton rbSelecterCoupons = (RadioButton) holder.getView(R.id.rbSelecterCoupons);
        // The checked state is set on every bind, so a recycled row never keeps the previous
        // bean's check mark.
        rbSelecterCoupons.setChecked(bean.isSelected());
        holder.itemView.setTag(bean);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener registered a tap does nothing at all, not even clearing the
                // current selection.
                if (listener != null) {
                    // Clearing comes before the listener call, so a flag the listener sets on the
                    // tapped bean is not wiped, and the refresh then redraws it.
                    clearSelected();
                    listener.onItemClick(bean);
                }
            }
        });
        rbSelecterCoupons.setTag(bean);
        rbSelecterCoupons.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This repeats the row's handler because the radio button consumes its own clicks,
                // so the row listener never sees them.
                if (listener != null) {
                    clearSelected();
                    listener.onItemClick(bean);
                }
            }
        });

        TextView redPacketsType = (TextView) holder.getView(R.id.red_packets_type);
        TextView redPacketsRule = (TextView) holder.getView(R.id.red_packets_rule);
        TextView redPacketsTime = (TextView) holder.getView(R.id.red_packets_time);

        // The subsidy type is mapped to display text by the utility class rather than shown raw.
        redPacketsType.setText(AppUtils.getLotteryType(bean.getSubsidyType()));
        redPacketsRule.setText(bean.getRemarks());
        // The end time is formatted as a year-month-day date, and the text meaning "expires" is
        // appended.
        redPacketsTime.setText(AppUtils.transferLongToDate("yyyy-MM-dd", bean.getEndTime()) + "到期");
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_selecter_coupons;
    }

    private OnItemClickListener listener;

    /**
     * Resets the selected flag on every bean and redraws all rows; on an empty list only the
     * refresh happens.
     */
    public void clearSelected() {
        for (SelecterCouponsBean bean : datas) {
            bean.setSelected(false);
        }
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(SelecterCouponsBean v);
    }
}
