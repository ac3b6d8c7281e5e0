/*
 * Shows each bean's selected number as the label of a check-box row, using the base adapter's item
 * layout and holder lookup.
 */
package com.eldedor.qileji.adapter;

import android.widget.CheckBox;

import com.eldedor.qileji.R;
import com.eldedor.qileji.base.BaseRecycleAdapter;
import com.eldedor.qileji.bean.ElevenSelectionFiveBean;

import java.util.List;

/**
 * description: 3D选号适配器
 */
public class WelfareLottery3DAdapter extends BaseRecycleAdapter {
    private List<ElevenSelectionFiveBean> datas;

    public WelfareLottery3DAdapter(List datas) {
        super(datas);
        // The list is also kept here typed as beans, so bindData can call getSelectNumber without
        // a cast.
        this.datas = datas;
    }

    @Override
    protected void bindData(BaseViewHolder holder, int position) {
        CheckBox view = (CheckBox) holder.getView(R.id.wl3d_tvitem);
        view.setText(datas.get(position).getSelectNumber());
    }

    @Override
    public int getLayoutId() {
        return R.layout.welfare_lottery_3d_number_item;
    }
}
