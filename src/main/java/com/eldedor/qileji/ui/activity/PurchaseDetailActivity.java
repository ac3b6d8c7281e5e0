/*
 * Shows the joint-purchase detail screen with a white title and no right-hand view; its look
 * action opens JointPurchaseDetailActivity for the sports lottery.
 */
package com.eldedor.qileji.ui.activity;

import android.content.Intent;
import android.view.View;

import com.eldedor.qileji.R;
import com.eldedor.qileji.base.BaseActivity;
import com.eldedor.qileji.base.BasePresenter;

/**
 * Description：合买详情
 */

public class PurchaseDetailActivity extends BaseActivity {

    @Override
    protected void initView() {
        setTitle("合买详情");
        setTitleTextColor(R.color.white);
        isShowRightView(false);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_purchase_detail;
    }

    /**
     * Returns null because nothing on this screen uses a presenter.
     */
    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    public void onLookClick(View view) {
        // The receiving screen gets a LotteryType extra, and this screen always sends the sports
        // value.
        Intent intent = new Intent(this, JointPurchaseDetailActivity.class);
        //体育彩票
        intent.putExtra("LotteryType", "sportsLottery");
        startActivity(intent);
    }
}
