/*
 * Start screen of the calculator part: it sets its layout, registers itself as click listener on
 * its two entries, and onClick opens the matching activity by view id.
 */
package com.eldedor.qileji.calculator.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.eldedor.qileji.R;

/**
 * 计算器首页：进入记账本或关于
 */
public class HomeActivity extends AppCompatActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // Passing this as the listener routes taps on both views to onClick below.
        findViewById(R.id.home_account_book).setOnClickListener(this);
        findViewById(R.id.home_about).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Any id other than the two registered ones matches no case and does nothing.
        switch (v.getId()) {
            case R.id.home_account_book:
                //记账本
                startActivity(new Intent(this, AccountBookActivity.class));
                break;
            case R.id.home_about:
                //关于
                startActivity(new Intent(this, AboutActivity.class));
                break;
        }
    }
}
