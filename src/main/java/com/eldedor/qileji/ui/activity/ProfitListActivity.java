/*
 * Sets up the profit-list screen: it sets its title and colour, then shows a vertical list of the
 * seven placeholder rows from JointPurchaseLists through a ProfitListAdapter.
 */
package com.eldedor.qileji.ui.activity;

import android.support.v7.widget.RecyclerView;

import com.eldedor.qileji.R;
import com.eldedor.qileji.adapter.ProfitListAdapter;
import com.eldedor.qileji.base.BaseActivity;
import com.eldedor.qileji.base.BasePresenter;
import com.eldedor.qileji.ui.JointPurchaseLists;

/**
 * Description：盈利榜
 */

public class ProfitListActivity extends BaseActivity {

    @Override
    protected void initView() {
        setTitle("盈利榜");
        setTitleTextColor(R.color.white);
        isShowRightView(false);

        // profit_list_rv must exist in activity_profit_list as a RecyclerView, or the cast or
        // show() fails.
        JointPurchaseLists.show((RecyclerView) findViewById(R.id.profit_list_rv), new ProfitListAdapter(JointPurchaseLists.rows()));
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_profit_list;
    }

    @Override
    protected BasePresenter initPresenter() {
        // This screen makes no requests, so it has no presenter.
        return null;
    }
}
