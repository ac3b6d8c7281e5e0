/*
 * Screen that only loads the activity_football_detail layout, with no view setup and no presenter;
 * FootballActivity opens it from the selection bar.
 */
package com.eldedor.qileji.ui.activity;

import com.eldedor.qileji.R;
import com.eldedor.qileji.base.BaseActivity;
import com.eldedor.qileji.base.BasePresenter;

public class FootballBettingActivity extends BaseActivity {
    @Override
    protected int setLayoutId() {
        return R.layout.activity_football_detail;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }
}
