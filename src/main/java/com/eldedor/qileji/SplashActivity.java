/*
 * Decides the first screen after launch. initView records whether a userId and tokenId are stored,
 * reads the first-login flag, asks the presenter for getCodeType and logs lists from CombineUtil.
 * The SplashView callbacks then route the user. A retData of "0" or a failed request opens
 * HomeActivity. Otherwise the stored flag picks MainActivity or the guide, after a one-second
 * delay that onDestroy cancels.
 */
package com.eldedor.qileji;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.eldedor.qileji.base.BaseActivity;
import com.eldedor.qileji.base.BaseEntity;
import com.eldedor.qileji.base.BasePresenter;
import com.eldedor.qileji.calculator.activity.HomeActivity;
import com.eldedor.qileji.mvp.presenter.SplashPresenter;
import com.eldedor.qileji.mvp.view.SplashView;
import com.eldedor.qileji.utils.CombineUtil;
import com.eldedor.qileji.utils.SPHelp;

import java.util.List;

public class SplashActivity extends BaseActivity implements SplashView {
    private boolean isFirst;
    private Handler mHandler;
    private SplashPresenter presenter;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initView() {
        hideLine();
        hideTitleBar();
        // presenter is only set in initPresenter, so that must run before initView or this call
        // throws a NullPointerException.
        presenter.getCodeType("");
        String userId = SPHelp.getData("userId");
        String tokenId = SPHelp.getData("tokenId");
        //获取登录状态
        boolean isLogin = !TextUtils.isEmpty(userId) && !TextUtils.isEmpty(tokenId);
        SPHelp.setBooleanData("isLongin", isLogin);


        //获取是否是第一次登录
        isFirst = SPHelp.getBooleanData("isFirstLogin");



        //组合计算结果
        List<List<Integer>> combinerList = CombineUtil.getCombinerList(3, 5);
        for (int i = 0; i < combinerList.size(); i++) {
            List<Integer> integers = combinerList.get(i);
            for (int j = 0; j < integers.size(); j++) {
                Log.e("ArrangeUtil", String.valueOf(integers.get(j)));
            }
            Log.e("ArrangeUtil", "finish");
        }

    }


    private void go2Main() {
        startActivity(new Intent(SplashActivity.this, MainActivity.class));
    }

    private void go2Guide() {
        startActivity(new Intent(SplashActivity.this, GuideActivity.class));
    }

    @Override
    protected BasePresenter initPresenter() {
        presenter = new SplashPresenter(this);
        return presenter;
    }

    @Override
    public void onWaistcoatSuccess(final BaseEntity<String> baseEntity) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (baseEntity.getRetData().equals("0")) {
                    startActivity(new Intent(SplashActivity.this, HomeActivity.class));
                } else {
                    // The flag is true once the guide has been shown. While it is false the guide
                    // opens and the flag is set, so later launches go straight to MainActivity.
                    if (isFirst) {
                        go2Main();
                    } else {
                        go2Guide();
                        SPHelp.setBooleanData("isFirstLogin", true);
                    }
                }
                // Finishing in every branch removes the splash from the back stack.
                finish();
            }
        }, 1000);//延迟启动
    }

    private Handler handler = new Handler() {
        public void handleMessage(Message message) {
            super.handleMessage(message);
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A splash left before the delay ends opens nothing.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onWaistcoatErr(String errMsg) {
        //请求失败时进入计算器页
        startActivity(new Intent(SplashActivity.this, HomeActivity.class));
        finish();
    }
}
