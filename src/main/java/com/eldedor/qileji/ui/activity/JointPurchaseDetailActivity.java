/*
 * Sets up the joint-purchase detail screen: after the title bar is configured, its RecyclerView
 * gets a JointPurchaseDetailAdapter over the seven placeholder rows from JointPurchaseLists.
 */
package com.eldedor.qileji.ui.activity;

import android.support.v7.widget.RecyclerView;

import com.eldedor.qileji.R;
import com.eldedor.qileji.adapter.JointPurchaseDetailAdapter;
import com.eldedor.qileji.base.BaseActivity;
import com.eldedor.qileji.base.BasePresenter;
import com.eldedor.qileji.ui.JointPurchaseLists;

/**
 * Description：合买详情
 */

public class JointPurchaseDetailActivity extends BaseActivity {

    @Override
    protected void initView() {
        setTitle("合买详情");
        setTitleTextColor(R.color.white);
        isShowRightView(false);

        // The id must name a RecyclerView in activity_joint_purchase_detail; a missing view makes
        // show() throw on its first call.
        JointPurchaseLists.show((RecyclerView) findViewById(R.id.joint_purchase_detail_rv), new JointPurchaseDetailAdapter(JointPurchaseLists.rows()));
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_joint_purchase_detail;
    }

    @Override
    protected BasePresenter initPresenter() {
        // This screen makes no requests, so it has no presenter.
        return null;
    }
}
