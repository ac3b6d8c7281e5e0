/*
 * Binds chase-number detail rows, one per period, from a raw list whose items must be
 * ChaseNumberDetailBean. Each row shows the period as 第…期, the amount formatted by
 * AppUtils.getDonbleFromString with 元, and a status text from AppUtils.getZjStatus. Tapping the
 * row reports its bind-time position.
 */
package com.eldedor.qileji.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldedor.qileji.R;
import com.eldedor.qileji.base.BaseRecycleAdapter;
import com.eldedor.qileji.gsonBean.ChaseNumberDetailBean;
import com.eldedor.qileji.utils.AppUtils;

import java.util.List;

public class ChaseNumberDetailAdapter extends BaseRecycleAdapter{

    public ChaseNumberDetailAdapter(List datas) {
        super(datas);
    }

    @Override
    protected void bindData(BaseRecycleAdapter.BaseViewHolder holder, final int position) {
        RelativeLayout relativeLayout = (RelativeLayout) holder.getView(R.id.chase_number_rv_item);
        TextView tvPeriods = (TextView) holder.getView(R.id.chase_number_rv_item_periods);
        TextView tvPrice = (TextView) holder.getView(R.id.chase_number_rv_item_price);
        TextView tvStatus = (TextView) holder.getView(R.id.chase_number_rv_item_status);

        // The cast requires every list element to be a ChaseNumberDetailBean.
        ChaseNumberDetailBean detailBean = (ChaseNumberDetailBean) datas.get(position);
        tvPeriods.setText("第"+detailBean.getPhaseno()+"期");
        tvPrice.setText(AppUtils.getDonbleFromString(detailBean.getAmount())+"元");
        tvStatus.setText(AppUtils.getZjStatus(detailBean.getZjStatus()));

        // The listener is looked up when the row is tapped, so it may be registered after binding;
        // while it is null, taps do nothing.
        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (listener != null){
                    listener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.chase_number_detail_recycle_item;
    }

    private ChaseNumberDetailAdapter.OnItemClickListener listener ;

    public void setOnItemClickListener(ChaseNumberDetailAdapter.OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener{
        void onItemClick(int position);
    }
}
