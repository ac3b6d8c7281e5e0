/*
 * Shows the user's red packets, each with a type, an amount, a remark and an expiry date. bindData
 * reads the items from the list given to the constructor and formats amounts and dates through
 * AppUtils.
 */
package com.eldedor.qileji.adapter;

import android.widget.TextView;

import com.eldedor.qileji.R;
import com.eldedor.qileji.base.BaseRecycleAdapter;
import com.eldedor.qileji.gsonBean.RedPacketsBean;
import com.eldedor.qileji.utils.AppUtils;

import java.util.List;

public class RedPacketsAdapter extends BaseRecycleAdapter<RedPacketsBean> {
    /**
     * This private field has the same name as the one in the base class, so inside this class
     * datas means this field.
     */
    private List<RedPacketsBean> datas;
    public RedPacketsAdapter(List<RedPacketsBean> datas){
        super(datas);
        // Assigned here so bindData reads from the same list the constructor was given.
        this.datas = datas;
    }

    @Override
    protected void bindData(BaseViewHolder holder, int position) {
        TextView rp_type = (TextView) holder.getView(R.id.rp_type);
        TextView rp_number = (TextView) holder.getView(R.id.rp_number);
        TextView rp_unit = (TextView) holder.getView(R.id.rp_unit);
        TextView rp_explain = (TextView) holder.getView(R.id.rp_explain);
        TextView rp_limit_time = (TextView) holder.getView(R.id.rp_limit_time);

        RedPacketsBean data = datas.get(position);

        // The subsidy type is turned into display text through AppUtils.getLotteryType.
        rp_type.setText(AppUtils.getLotteryType(data.getSubsidyType()));
        // The amount goes through AppUtils.toIntString before it is shown.
        rp_number.setText(AppUtils.toIntString(data.getSubsidyMoney()));
        rp_explain.setText(data.getRemarks());
        // Only the date part of the effective time is shown, followed by "到期", so a date of 2
        // March shows as the year, "-03-02" and "到期".
        rp_limit_time.setText(AppUtils.transferLongToDate("yyyy-MM-dd",data.getEffectiveTime())+"到期");
    }

    @Override
    public int getLayoutId() {
        return R.layout.red_packets_recycle_item;
    }
}
