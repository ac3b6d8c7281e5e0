/*
 * Static about screen that uses "关于" plus the app name as its white title and hides the right
 * title view. It has no presenter, so initPresenter returns null.
 */
package com.eldedor.qileji.ui.activity;

import com.eldedor.qileji.R;
import com.eldedor.qileji.base.BaseActivity;
import com.eldedor.qileji.base.BasePresenter;

public class AboutActivity extends BaseActivity {


    @Override
    protected void initView() {
        setTitle("关于" + getResources().getString(R.string.app_name));
        setTitleTextColor(R.color.white);
        isShowRightView(false);
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_about;
    }
}
