/*
 * Settings screen with three rows: log out, open About, and open change password. Log out clears
 * the stored login fields through SPHelp, sets the isLongin flag to false and closes the screen.
 * The other two rows start AboutActivity or ModifyPasswordActivity and leave this screen open
 * beneath them.
 */
package com.eldedor.qileji.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldedor.qileji.MyApplication;
import com.eldedor.qileji.R;
import com.eldedor.qileji.base.BaseActivity;
import com.eldedor.qileji.base.BasePresenter;
import com.eldedor.qileji.ui.activity.longin.ModifyPasswordActivity;
import com.eldedor.qileji.utils.SPHelp;

/**
 * 设置页面
 */
public class SettingActivity extends BaseActivity {

    private TextView exit;
    private LinearLayout about;
    private LinearLayout modify;

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        // Registers this screen with MyApplication under the name "SettingActivity".
        MyApplication.addActivity(this, "SettingActivity");
        setTitle("设置");
        setTitleTextColor(R.color.white);
        isShowRightView(false);
        exit = findViewById(R.id.me_setting_exit);
        about = findViewById(R.id.me_about);
        modify = findViewById(R.id.me_modify_password);
        // All three rows use this activity as their click listener, so onClick tells them apart by
        // view id.
        exit.setOnClickListener(this);
        about.setOnClickListener(this);
        modify.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.me_setting_exit:
                //清除数据退出
                SPHelp.setData("tokenId", null);
                // Each login field is reset with a null value, and the login flag is stored as
                // false, so other screens can read the user as logged out.
                SPHelp.setData("userId", null);
                SPHelp.setData("RealName", null);
                SPHelp.setData("userName", null);
                SPHelp.setData("userIcon", null);
                SPHelp.setData("isRealName", null);
                SPHelp.setData("idCard", null);
                SPHelp.setBooleanData("isLongin", false);

                // Only this screen closes after logging out; no other screen is started from here.
                finish();
                break;
            case R.id.me_about:
                startActivity(new Intent(this, AboutActivity.class));
                break;
            case R.id.me_modify_password:
                //修改登录密码
                startActivity(new Intent(this, ModifyPasswordActivity.class));
                break;
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_setting;
    }
}
