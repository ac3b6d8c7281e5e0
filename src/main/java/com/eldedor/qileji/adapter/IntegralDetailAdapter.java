/*
 * Lists points history entries, each row showing a type label from AppUtils.getSubjectType, the
 * add time formatted as month-day and time, and the signed points amount.
 */
package com.eldedor.qileji.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.eldedor.qileji.R;
import com.eldedor.qileji.base.BaseRecycleAdapter;
import com.eldedor.qileji.gsonBean.IntegralDetailBean;
import com.eldedor.qileji.utils.AppUtils;

import java.util.List;

public class IntegralDetailAdapter extends BaseRecycleAdapter {

    /**
     * Same list passed to the base adapter, held with its element type so rows are read as
     * ListBean.
     */
    private List<IntegralDetailBean.ListBean> datas;
    private String previousDate;

    public IntegralDetailAdapter(List datas) {
        super(datas);
        this.datas = datas;
    }

    @Override
    protected void bindData(BaseViewHolder holder, int position) {
        TextView tvDate = (TextView) holder.getView(R.id.integral_detail_date);
        TextView tvType = (TextView) holder.getView(R.id.integral_detail_type);
        TextView tvTime = (TextView) holder.getView(R.id.integral_detail_time);
        TextView tvScore = (TextView) holder.getView(R.id.integral_detail_number);

        IntegralDetailBean.ListBean detailBean = datas.get(position);
        String typeStr = AppUtils.getSubjectType(detailBean.getSubjectType());
        // The date header is hidden on every row.
        tvDate.setVisibility(View.GONE);
        tvType.setText(typeStr);
        tvTime.setText(AppUtils.transferLongToDate("MM-dd  HH:mm:ss", detailBean.getAddTime()));
        // Subject types containing "04" or "05" count as deductions: type "05" with 20 points
        // renders "-20" in green, while any other type renders "+20" in red.
        if(detailBean.getSubjectType().contains("04")||detailBean.getSubjectType().contains("05")){
            tvScore.setTextColor(Color.parseColor("#4DBB7A"));
            tvScore.setText("-"+detailBean.getIntegral());
        }else{
            tvScore.setTextColor(Color.parseColor("#FF3743"));
            tvScore.setText("+"+detailBean.getIntegral());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.integral_detail_recycle_item;
    }

}
