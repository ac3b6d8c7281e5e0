/*
 * Betting detail screen. initPresenter creates a FootballBettingDetailPresenter with this activity
 * as its view, and initView asks it for data; the view interface is implemented without overriding
 * any methods here.
 */
package com.eldedor.qileji.ui.activity;

import com.eldedor.qileji.R;
import com.eldedor.qileji.base.BaseActivity;
import com.eldedor.qileji.base.BasePresenter;
import com.eldedor.qileji.mvp.presenter.FootballBettingDetailPresenter;
import com.eldedor.qileji.mvp.view.FootballBettingDetailView;

/**
 * 投注详情
 */

public class FootballBettingDetailActivity extends BaseActivity implements FootballBettingDetailView{

    private FootballBettingDetailPresenter presenter;
    @Override
    protected int setLayoutId() {
        return R.layout.activity_football_betting_detail;
    }

    @Override
    protected void initView() {
        // Uses the presenter field assigned in initPresenter, so initPresenter must have run
        // first.
        presenter.getData();
    }

    @Override
    protected BasePresenter initPresenter() {
        presenter=new FootballBettingDetailPresenter(this);
        return presenter;
    }
}
