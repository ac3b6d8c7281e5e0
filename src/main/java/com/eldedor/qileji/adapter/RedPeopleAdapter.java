/*
 * Supplies the row layout for a base recycler adapter but binds no data, so each row shows only
 * what that layout itself defines.
 */
package com.eldedor.qileji.adapter;

import com.eldedor.qileji.R;
import com.eldedor.qileji.base.BaseRecycleAdapter;

import java.util.List;

public class RedPeopleAdapter extends BaseRecycleAdapter {
    public RedPeopleAdapter(List datas) {
        super(datas);

    }

    @Override
    protected void bindData(BaseViewHolder holder, int position) {


    }

    @Override
    public int getLayoutId() {
        return R.layout.red_people_recycle_item;
    }
}
