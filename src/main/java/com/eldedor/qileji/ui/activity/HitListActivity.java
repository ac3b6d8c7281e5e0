/*
 * Sets up the hit-list screen: it sets its title and title colour, passes false to
 * isShowRightView, and fills its list with the seven placeholder rows from JointPurchaseLists.
 */
package com.eldedor.qileji.ui.activity;

import android.support.v7.widget.RecyclerView;

import com.eldedor.qileji.R;
import com.eldedor.qileji.adapter.HitListAdapter;
import com.eldedor.qileji.base.BaseActivity;
import com.eldedor.qileji.base.BasePresenter;
import com.eldedor.qileji.ui.JointPurchaseLists;

/**
 * Description：命中榜
 */

public class HitListActivity extends BaseActivity {

    @Override
    protected void initView() {
        setTitle("命中榜");
        setTitleTextColor(R.color.white);
        isShowRightView(false);

        // The layout must hold a RecyclerView with this id; if findViewById returns null, show()
        // fails on getContext().
        JointPurchaseLists.show((RecyclerView) findViewById(R.id.hit_list_rv), new HitListAdapter(JointPurchaseLists.rows()));
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_hit_list;
    }

    @Override
    protected BasePresenter initPresenter() {
        // This screen makes no requests, so it has no presenter.
        return null;
    }
}
