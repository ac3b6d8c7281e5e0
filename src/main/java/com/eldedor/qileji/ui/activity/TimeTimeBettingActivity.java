/*
 * Screen for placing a bet, shown from activity_time_time_betting with no presenter; initView
 * binds no views and sets no listeners.
 */
package com.eldedor.qileji.ui.activity;

import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldedor.qileji.R;
import com.eldedor.qileji.base.BaseActivity;
import com.eldedor.qileji.base.BasePresenter;

public class TimeTimeBettingActivity extends BaseActivity {

    /**
     * The fields below are declared for the bet summary, the chase option and the pay button, but
     * no code here assigns them.
     */
    private TextView mBettingPeriods;
    private TextView mBettingMoney;
    private TextView mBettingNumber;// 投注号码
    private TextView mBettingMultiple;//投注倍数

    private CheckBox cbChase;// 是否追号

    private LinearLayout llChase;
    private EditText etPeriods;// 期数
    private EditText etNumber;

    private Button btnGoBuy;// 去支付
    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_time_time_betting;
    }
}
