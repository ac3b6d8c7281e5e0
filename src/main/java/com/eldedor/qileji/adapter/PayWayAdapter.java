/*
 * Lists recharge payment methods, each with a logo, a name and a radio button, and allows one
 * choice at a time. The chosen index lives in clickPosition; a tap on the row or on its radio
 * button stores the index, rebinds the list so only that row shows as checked, and then tells the
 * listener. Callers can preselect with setClickPosition and read the choice back with
 * getClickPosition.
 */
package com.eldedor.qileji.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.eldedor.qileji.MyApplication;
import com.eldedor.qileji.R;
import com.eldedor.qileji.base.BaseRecycleAdapter;
import com.eldedor.qileji.gsonBean.RechargeBean;

import java.util.List;

public class PayWayAdapter extends BaseRecycleAdapter<RechargeBean.EldedorPmBean.RechargeWayBean> {
    private OnItemClickListener listener;
    /**
     * -1 means nothing is chosen, since no row position equals -1 and so no radio button is
     * checked.
     */
    private int clickPosition = -1;

    /**
     * Rebinds every row so the radio buttons match the new index at once.
     */
    public void setClickPosition(int position){
        clickPosition  = position;
        notifyDataSetChanged();
    }

    /**
     * Returns -1 if nothing has been chosen yet.
     */
    public int getClickPosition(){
        return clickPosition;
    }

    public PayWayAdapter(List datas) {
        super(datas);

    }

    @Override
    protected void bindData(BaseViewHolder holder, final int position) {
        LinearLayout ll = (LinearLayout) holder.getView(R.id.ivPayWayItem);
        ImageView icon = (ImageView) holder.getView(R.id.ivPayWayIcon);
        TextView name = (TextView) holder.getView(R.id.ivPayWayName);
        RadioButton radioButton = (RadioButton) holder.getView(R.id.rbPayWay);

        RechargeBean.EldedorPmBean.RechargeWayBean data = datas.get(position);

        // If the logo fails to load, the bank-card drawable is shown instead.
        Glide.with(MyApplication.getContext()).load(data.getLogoUrl()).error(R.drawable.img_window_yinhangka).into(icon);

        name.setText(data.getPayName());

        // Checked state is set on every bind because recycled rows keep their old radio state.
        radioButton.setChecked(position == clickPosition);

        // Storing the index before the rebind clears the old choice: with 2 chosen, tapping row 0
        // sets 0, and the rebind unchecks row 2.
        ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickPosition = position;
                notifyDataSetChanged();
                if(listener != null){
                    listener.onItemClick(position);
                }
            }
        });

        // Handles taps on the radio button too, since it takes its own clicks; the rebind sets its
        // state, so tapping it again does not uncheck it.
        radioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickPosition = position;
                notifyDataSetChanged();
                if(listener != null){
                    listener.onItemClick(position);
                }
            }
        });

    }

    public interface OnItemClickListener{
        void onItemClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.pay_way_recycl_item;
    }
}
