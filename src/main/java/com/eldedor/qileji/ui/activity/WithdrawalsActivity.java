/*
 * Withdrawal screen: each time it starts it asks WithdrawalsPresenter to check the user's bank
 * card, and the presenter reports back through onCheckSuccess or onCheckErr. On success it shows
 * the withdrawable amount and puts either a card-details fragment or a no-card fragment into
 * flWithdrawals. The title bar's right button opens a help page in WebViewActivity.
 */
package com.eldedor.qileji.ui.activity;

import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.eldedor.qileji.R;
import com.eldedor.qileji.base.BaseActivity;
import com.eldedor.qileji.base.BaseEntity;
import com.eldedor.qileji.base.BasePresenter;
import com.eldedor.qileji.gsonBean.WithdrawalsBean;
import com.eldedor.qileji.mvp.presenter.WithdrawalsPresenter;
import com.eldedor.qileji.mvp.view.WithdrawalsView;
import com.eldedor.qileji.ui.fragment.withdrawabls.HasCardFragment;
import com.eldedor.qileji.ui.fragment.withdrawabls.NoCardFragment;

/**
 * 提现页面
 */
public class WithdrawalsActivity extends BaseActivity implements WithdrawalsView {


    /**
     * Used to swap the card fragment in flWithdrawals each time a check result arrives.
     */
    private FragmentManager supportFragmentManager;
    /**
     * Card flag from the last check result; "1" means a default bank card exists.
     */
    private String isDefaultBank;
    private FragmentTransaction fragmentTransaction;
    private WithdrawalsPresenter presenter;
    private TextView money;

    @Override
    protected void initView() {
        setTitle("提款");
        setTitleTextColor(R.color.white);
        setRightStatus("帮助说明");
        // The fragment manager is kept here and used again each time a check result arrives.
        supportFragmentManager = getSupportFragmentManager();
        money = findViewById(R.id.tvMoneyWithdrawals);
    }

    @Override
    protected void onStart() {
        super.onStart();

        //检查银行卡信息
        presenter.checkBankCard();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_withdrawals;
    }

    @Override
    public void onRightForward(View v) {
        super.onRightForward(v);
        //帮助说明
        Intent intent = new Intent(WithdrawalsActivity.this, WebViewActivity.class);
        // WebViewActivity reads the page title and URL from these two extras.
        intent.putExtra("webViewTitle","帮助中心");
        intent.putExtra("webViewUrlKey","http://help.example/wap/#/bz_lj?type=1");
        startActivity(intent);
    }

    @Override
    protected BasePresenter initPresenter() {
        // The presenter is also kept in a field so onStart can call it directly.
        presenter = new WithdrawalsPresenter(this);
        return presenter;
    }


    @Override
    public void onCheckSuccess(BaseEntity<WithdrawalsBean> entity) {

        // Nothing on screen changes when entity is null.
        if(entity != null){
            WithdrawalsBean withdrawalsBean = entity.getRetData();

            money.setText(entity.getRetData().getWithdrawalsMoney());
            isDefaultBank = withdrawalsBean.getIsDefaultBank();

            fragmentTransaction = supportFragmentManager.beginTransaction();
            // Only the exact text "1" counts as having a default card; any other value shows the
            // no-card fragment.
            if(isDefaultBank.equals("1")){
                // The card fragment is given the bank name, number, icon URL, service charge and
                // amount before it is added.
                HasCardFragment hasCard = new HasCardFragment();
                hasCard.setBankName(withdrawalsBean.getBankName());
                hasCard.setBankNo(withdrawalsBean.getBankNo());
                hasCard.setBankUrl(withdrawalsBean.getBankUrl());
                hasCard.setServiceCharge(withdrawalsBean.getServiceCharge());
                hasCard.setWithdrawalsMoney(withdrawalsBean.getWithdrawalsMoney());
                // replace removes whatever fragment the last check added, so repeated checks do
                // not stack fragments.
                fragmentTransaction.replace(R.id.flWithdrawals, hasCard);
            }else{
                NoCardFragment noCard = new NoCardFragment();
                fragmentTransaction.replace(R.id.flWithdrawals, noCard);
            }
            fragmentTransaction.commit();
        }
    }

    @Override
    public void onCheckErr(String msg) {
        // Shows the error text from the presenter; the amount and fragment from the last
        // successful check stay on screen.
        showMsg(msg);
    }
}
