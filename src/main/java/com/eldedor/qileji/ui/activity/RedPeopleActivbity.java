/*
 * Sets up the popular-people list screen: it configures the title bar and fills red_people_rv with
 * a RedPeopleAdapter over seven placeholder rows from JointPurchaseLists.
 */
package com.eldedor.qileji.ui.activity;

import android.support.v7.widget.RecyclerView;

import com.eldedor.qileji.R;
import com.eldedor.qileji.adapter.RedPeopleAdapter;
import com.eldedor.qileji.base.BaseActivity;
import com.eldedor.qileji.base.BasePresenter;
import com.eldedor.qileji.ui.JointPurchaseLists;

/**
 * Description：红人榜
 */

public class RedPeopleActivbity extends BaseActivity {

    @Override
    protected void initView() {
        setTitle("红人榜");
        setTitleTextColor(R.color.white);
        isShowRightView(false);

        // red_people_rv has to be a RecyclerView in activity_red_people; otherwise the cast or
        // show() throws.
        JointPurchaseLists.show((RecyclerView) findViewById(R.id.red_people_rv), new RedPeopleAdapter(JointPurchaseLists.rows()));
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_red_people;
    }

    @Override
    protected BasePresenter initPresenter() {
        // This screen makes no requests, so it has no presenter.
        return null;
    }
}
