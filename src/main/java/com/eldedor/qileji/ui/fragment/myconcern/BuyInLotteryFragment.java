/*
 * Fragment for the joint purchases the user joined: its only work is filling buy_in_lottery_rv
 * with placeholder rows through JointPurchaseLists.
 */
package com.eldedor.qileji.ui.fragment.myconcern;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.eldedor.qileji.R;
import com.eldedor.qileji.adapter.BuyInLotteryAdapter;
import com.eldedor.qileji.base.BaseFragment;
import com.eldedor.qileji.base.BasePresenter;
import com.eldedor.qileji.ui.JointPurchaseLists;

/**
 * 参与合买
 */
public class BuyInLotteryFragment extends BaseFragment {

    /**
     * Fragments need a public no-argument constructor so the system can recreate them after a
     * configuration change or process restart.
     */
    public BuyInLotteryFragment() {
    }

    @Override
    public int setLayoutId() {
        return R.layout.fragment_buy_in_lottery;
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    public void initView(View view) {
        JointPurchaseLists.show((RecyclerView) view.findViewById(R.id.buy_in_lottery_rv), new BuyInLotteryAdapter(JointPurchaseLists.rows()));
    }
}
