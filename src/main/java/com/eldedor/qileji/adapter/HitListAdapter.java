/*
 * Draws a ranking list where each row shows only its 1-based rank and no field of the list items.
 */
package com.eldedor.qileji.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.eldedor.qileji.R;
import com.eldedor.qileji.base.BaseRecycleAdapter;

import java.util.List;

public class HitListAdapter extends BaseRecycleAdapter{

    public HitListAdapter(List datas) {
        super(datas);
    }

    @Override
    protected void bindData(BaseViewHolder holder, int position) {
        TextView tvPosition = (TextView) holder.getView(R.id.hit_list_item_position);
        tvPosition.setText(String.valueOf(position+1));
        // Positions 0 to 2, ranks 1 to 3, are red; every later rank is gray.
        if(position <= 2){
            tvPosition.setTextColor(Color.parseColor("#FF3743"));
        }else {
            tvPosition.setTextColor(Color.parseColor("#999999"));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.hit_list_recycle_item;
    }

}
