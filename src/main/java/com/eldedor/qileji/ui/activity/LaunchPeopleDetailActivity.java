/*
 * Sets up the initiator-detail screen: it sets the title bar, then hands its RecyclerView and a
 * LaunchPeopleDetailAdapter over seven placeholder rows to JointPurchaseLists.show.
 */
package com.eldedor.qileji.ui.activity;

import android.support.v7.widget.RecyclerView;

import com.eldedor.qileji.R;
import com.eldedor.qileji.adapter.LaunchPeopleDetailAdapter;
import com.eldedor.qileji.base.BaseActivity;
import com.eldedor.qileji.base.BasePresenter;
import com.eldedor.qileji.ui.JointPurchaseLists;

/**
 * Description：发起人详情
 */

public class LaunchPeopleDetailActivity extends BaseActivity {

    @Override
    protected void initView() {
        setTitle("发起人详情");
        setTitleTextColor(R.color.white);
        isShowRightView(false);

        // The cast needs launch_people_detail_rv to be a RecyclerView in this layout; if the view
        // is absent, show() throws when it reads the context.
        JointPurchaseLists.show((RecyclerView) findViewById(R.id.launch_people_detail_rv), new LaunchPeopleDetailAdapter(JointPurchaseLists.rows()));
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_launch_people_detail;
    }

    @Override
    protected BasePresenter initPresenter() {
        // This screen makes no requests, so it has no presenter.
        return null;
    }
}
