/*
 * Confirmation screen shown after a withdrawal request; its single button only closes this screen,
 * and it uses no presenter.
 */
package com.eldedor.qileji.ui.activity;

import android.view.View;

import com.eldedor.qileji.R;
import com.eldedor.qileji.base.BaseActivity;
import com.eldedor.qileji.base.BasePresenter;

/**
 * 提款申请成功页面
 */
public class WithdrawalsSuccessActivity extends BaseActivity {

    @Override
    protected void initView() {
        setTitle("提款结果");
        setTitleTextColor(R.color.white);
        isShowRightView(false);
        // The listener is set inline, so the finish button does not go through the base class's
        // onClick.
        findViewById(R.id.btnFinish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_withdrawals_success;
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

}
