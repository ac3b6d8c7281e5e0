/*
 * Fragment for the joint purchases the user started: initView fills launch_buy_rv with seven
 * placeholder rows through a LaunchBuyAdapter.
 */
package com.eldedor.qileji.ui.fragment.myconcern;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.eldedor.qileji.R;
import com.eldedor.qileji.adapter.LaunchBuyAdapter;
import com.eldedor.qileji.base.BaseFragment;
import com.eldedor.qileji.base.BasePresenter;
import com.eldedor.qileji.ui.JointPurchaseLists;

/**
 * 发起合买
 */
public class LaunchBuyFragment extends BaseFragment {

    public LaunchBuyFragment() {
    }

    @Override
    public int setLayoutId() {
        return R.layout.fragment_launch_buy;
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    public void initView(View view) {
        // The lookup goes through the view passed in, so launch_buy_rv must be inside
        // fragment_launch_buy.
        JointPurchaseLists.show((RecyclerView) view.findViewById(R.id.launch_buy_rv), new LaunchBuyAdapter(JointPurchaseLists.rows()));
    }
}
