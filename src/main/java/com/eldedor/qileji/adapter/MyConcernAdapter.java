package com.eldedor.qileji.adapter;

import com.eldedor.qileji.R;
import com.eldedor.qileji.base.BaseRecycleAdapter;

import java.util.List;

/**
 * 我的关注
 */

public class MyConcernAdapter extends BaseRecycleAdapter {
    public MyConcernAdapter(List datas) {
        super(datas);
    }

    @Override
    protected void bindData(BaseViewHolder holder, int position) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.my_concern_recycle_item;
    }
}
