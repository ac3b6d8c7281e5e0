/*
 * Shows the outcome of a payment from the boolean extra "payResult", which reads as false when the
 * extra is missing, so such a launch is shown as a failure. That flag picks the icon and the
 * texts, and the three button handlers capture it. Continue closes this screen, and after a
 * success it first clears the NumberBean selection and the betting slip screen. Home closes all
 * tracked activities, and look closes them and then opens either the bet detail or the betting
 * record. savaData also closes all tracked activities before the base behaviour.
 */
package com.eldedor.qileji.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldedor.qileji.MyApplication;
import com.eldedor.qileji.R;
import com.eldedor.qileji.base.BaseActivity;
import com.eldedor.qileji.base.BasePresenter;
import com.eldedor.qileji.bean.NumberBean;

/**
 * 支付结果页面
 */

public class PayResultActivity extends BaseActivity {

    private ImageView mIcon;//图标

    private TextView mStatus;//状态

    private TextView mRemind;//提示文字

    private Button mContinue;//继续

    private Button mGoHome;//返回首页

    private Button mLook;//查看

    @Override
    protected void initView() {
        setTitle("支付结果");
        setTitleTextColor(R.color.white);
        isShowRightView(false);

        // Final so the click listeners below can capture it.
        final boolean payResult = getIntent().getBooleanExtra("payResult", false);
        mIcon = (ImageView) findViewById(R.id.pay_result_icon);
        mStatus = (TextView) findViewById(R.id.pay_result_status);
        mRemind = (TextView) findViewById(R.id.pay_result_remind);
        mContinue = (Button) findViewById(R.id.pay_result_continue);
        mGoHome = (Button) findViewById(R.id.pay_result_goHome);
        mLook = (Button) findViewById(R.id.pay_result_look);

        mIcon.setImageResource(payResult?R.drawable.img_chenggong:R.drawable.icon_hcha);
        mStatus.setText(payResult?"支付成功":"支付失败");
        mRemind.setText(payResult?"方案正在送往投注站的路上":"异常支付可在投注记录进行查看");
        mContinue.setText(payResult?"继续投注":"重新支付");
        mGoHome.setText("返回首页");
        mLook.setText(payResult?"查看投注详情":"查看投注记录");

        mContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (payResult){//如果是支付成功，则清空当前投注
                    NumberBean.getInstance().clear();
                    // Closes the betting slip screen by name through MyApplication, so a new bet
                    // starts from an empty slip.
                    MyApplication.destoryActivity("BettingSlipsActivity");
                }
                finish();
            }
        });

        mGoHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes every activity MyApplication tracks, then this one.
                MyApplication.destoryAllActivity();
                finish();
            }
        });

        mLook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the tracked activities first. The detail screen gets the lottery and
                // period that the betting slip handed to this screen.
                MyApplication.destoryAllActivity();
                if (payResult){//如果是支付成功 去往投注详情
                    // putExtras copies every extra of this screen's intent, payResult included,
                    // into the detail intent.
                    startActivity(new Intent(PayResultActivity.this,LotteryBettingDetailActivity.class).putExtras(getIntent()));
                }else {//如果是支付失败 去往投注记录
                    startActivity(new Intent(PayResultActivity.this,NoteRecordActivity.class));
                }
            }
        });

    }

    @Override
    public boolean savaData() {
        // Closes the tracked activities before the base class handles the call, then returns its
        // result.
        MyApplication.destoryAllActivity();
        return super.savaData();
    }

    @Override
    protected BasePresenter initPresenter() {
        // This screen makes no requests, so it gives the base class no presenter.
        return null;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_pay_result;
    }
}
