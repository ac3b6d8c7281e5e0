/*
 * Shows draw results in rows whose backgrounds alternate, each giving the period with a 期 suffix
 * and the winning code spaced out.
 */
package com.eldedor.qileji.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldedor.qileji.R;
import com.eldedor.qileji.base.BaseRecycleAdapter;
import com.eldedor.qileji.bean.ESFBean;
import com.eldedor.qileji.utils.AppUtils;

import java.util.List;

public class ESFAdapter extends BaseRecycleAdapter<ESFBean> {
    public ESFAdapter(List<ESFBean> datas) {
        super(datas);
    }

    @Override
    protected void bindData(BaseViewHolder holder, int position) {
        ESFBean esfBean = datas.get(position);
        LinearLayout linearLayout = (LinearLayout) holder.getView(R.id.esf_ev_item);
        TextView periods = (TextView) holder.getView(R.id.esf_ev_periods);
        TextView text = (TextView) holder.getView(R.id.esf_ev_text);
        ImageView icon = (ImageView) holder.getView(R.id.esf_ev_icon);
        TextView number = (TextView) holder.getView(R.id.esf_ev_lottery_number);

        // Even positions are white and odd ones gray, so rows 0, 2 and 4 are white and rows 1 and
        // 3 are gray.
        if (position % 2 == 0){
            linearLayout.setBackgroundResource(R.color.white);
        }else {
            linearLayout.setBackgroundResource(R.color.grayBackground);
        }

        // Position 0 shows the 最新 label in place of the mark; other positions show the mark.
        if (position == 0){
            text.setVisibility(View.VISIBLE);
            icon.setVisibility(View.GONE);
        }else {
            text.setVisibility(View.GONE);
            icon.setVisibility(View.VISIBLE);
        }

        // The AppUtils.setText call wraps the value with an empty prefix and a 期 suffix.
        AppUtils.setText(periods,"",esfBean.getPeriod(),"期");
        // Commas become two spaces, so "01,05,11" shows as "01  05  11". getWinCode must be
        // non-null for replaceAll.
        AppUtils.setText(number,"",esfBean.getWinCode().replaceAll(",","  "),"");
    }

    @Override
    public int getLayoutId() {
        return R.layout.eleven_selection_five_ev_item;
    }
}
