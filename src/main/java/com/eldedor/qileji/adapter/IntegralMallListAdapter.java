/*
 * Lists points-mall exchange items, showing each item's subsidy amount and putting its declaration
 * text on the exchange button.
 */
package com.eldedor.qileji.adapter;

import android.view.View;
import android.widget.TextView;

import com.eldedor.qileji.R;
import com.eldedor.qileji.base.BaseRecycleAdapter;
import com.eldedor.qileji.gsonBean.IntegralMallListBean;

import java.util.List;

public class IntegralMallListAdapter extends BaseRecycleAdapter<IntegralMallListBean> {

    public IntegralMallListAdapter(List<IntegralMallListBean> datas) {
        super(datas);
    }

    @Override
    protected void bindData(BaseViewHolder holder, final int position) {
        TextView tvNumber = (TextView) holder.getView(R.id.integral_mall_number);
        TextView tvUnit = (TextView) holder.getView(R.id.integral_mall_unit);
        TextView tvButton = (TextView) holder.getView(R.id.integral_mall_exchange_button);

        IntegralMallListBean listBean = datas.get(position);
        tvNumber.setText(listBean.getSubsidyMoney());
        tvButton.setText(listBean.getSubsidyDeclaration());
        // Only the button reports taps, not the whole row; it passes the position this row was
        // bound with, and a tap does nothing until setOnItemClickListener has been called.
        tvButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null){
                    listener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.integral_mall_recycle_item;
    }

    /**
     * Receives the adapter position of the item whose button was tapped.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private IntegralMallListAdapter.OnItemClickListener listener;

    public void setOnItemClickListener(IntegralMallListAdapter.OnItemClickListener listener) {
        this.listener = listener;
    }
}
