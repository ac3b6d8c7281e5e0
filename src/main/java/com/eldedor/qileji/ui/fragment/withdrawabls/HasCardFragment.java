/*
 * Shows the withdrawal form for a user who has a bank card and hands its input to a
 * HasCardFragmentPresenter. The host fills in the bank name, number, icon URL, fee text and full
 * withdrawable amount through the setters. initView copies the name, icon and fee into the views
 * only once, so they must be set before the view is built. Clicks send the amount, the phone code
 * and bankNo to the presenter, and results come back through the HasCardFragmentView callbacks,
 * which show toasts or open the success screen.
 */
package com.eldedor.qileji.ui.fragment.withdrawabls;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.eldedor.qileji.MyApplication;
import com.eldedor.qileji.R;
import com.eldedor.qileji.base.BaseFragment;
import com.eldedor.qileji.base.BasePresenter;
import com.eldedor.qileji.lianlianpay.GrayToastUtil;
import com.eldedor.qileji.mvp.presenter.HasCardFragmentPresenter;
import com.eldedor.qileji.mvp.view.HasCardFragmentView;
import com.eldedor.qileji.ui.activity.CardManagerActivity;
import com.eldedor.qileji.ui.activity.WithdrawalsSuccessActivity;
import com.eldedor.qileji.utils.InputCheck;
import com.eldedor.qileji.utils.SPHelp;
import com.eldedor.qileji.utils.ToastUtils;
import com.eldedor.qileji.view.CountdownView;

public class HasCardFragment extends BaseFragment implements View.OnClickListener, HasCardFragmentView {
    private ImageView bankIcon;
    private TextView mBankName;
    private TextView mServiceCharge;
    private String bankName;
    private String serviceCharge;
    private String bankUrl;
    private EditText etWithdrawalsMoney;
    /**
     * Full withdrawable amount, copied unchanged into the amount field when the "all" button is
     * tapped.
     */
    private String withdrawalsMoney;
    private CountdownView mCountdownView;
    /**
     * Sent with every withdrawal request but never shown in any view.
     */
    private String bankNo;
    private EditText withdrawalsPhoneCode;
    private HasCardFragmentPresenter presenter;

    @Override
    public int setLayoutId() {
        return R.layout.include_withdrawals;
    }

    @Override
    public void initView(View view) {
        view.findViewById(R.id.llCardManager).setOnClickListener(this);
        view.findViewById(R.id.tvWithdrawalsAll).setOnClickListener(this);
        view.findViewById(R.id.tvWithdrawalsNow).setOnClickListener(this);
        view.findViewById(R.id.btnGetCode).setOnClickListener(this);
        bankIcon = (ImageView) view.findViewById(R.id.hasCardBankIcon);
        mBankName = (TextView) view.findViewById(R.id.hasCardBankName);
        mServiceCharge = (TextView) view.findViewById(R.id.hasCardServiceCharge);
        etWithdrawalsMoney = (EditText) view.findViewById(R.id.etwithdrawalsMoney);
        withdrawalsPhoneCode = (EditText) view.findViewById(R.id.etwithdrawalsPhoneCode);
        // The code button and the countdown view share the id btnGetCode, so the same view gets
        // the click listener above and is also driven as a countdown.
        mCountdownView = (CountdownView) view.findViewById(R.id.btnGetCode);
        // Bound once here, so later setter calls do not refresh the icon, name or fee. If the icon
        // fails to load, the launcher icon is shown instead.
        Glide.with(getContext()).load(bankUrl).error(R.mipmap.ic_launcher).into(bankIcon);
        mBankName.setText(bankName);
        mServiceCharge.setText(serviceCharge);
    }

    @Override
    protected BasePresenter initPresenter() {
        // Kept in a field as well as returned, because onClick calls the presenter directly.
        presenter = new HasCardFragmentPresenter(this);
        return presenter;
    }

    @Override
    public void onClick(View v) {
        // Only the card-manager case sets an intent. The other cases act in place and leave it
        // null, so nothing is started below.
        Intent intent = null;
        switch (v.getId()) {
            case R.id.llCardManager:
                intent = new Intent(getActivity(), CardManagerActivity.class);
                break;
            case R.id.tvWithdrawalsAll:
                etWithdrawalsMoney.setText(withdrawalsMoney);
                break;
            case R.id.tvWithdrawalsNow:
                // Both inputs are trimmed and passed on with no check in this method, even when
                // they are empty.
                String money = etWithdrawalsMoney.getText().toString().trim();
                String phoneCode = withdrawalsPhoneCode.getText().toString().trim();
                presenter.goWithdrawals(money, phoneCode, bankNo);
                break;
            case R.id.btnGetCode:
                // The number comes from stored preferences under the key "mobile", not from a
                // field on screen. If it fails InputCheck.checkMobile, no code is requested and
                // removeCountDown is called on the button's countdown.
                String mobile = SPHelp.getData("mobile");
                boolean checkMobile = InputCheck.checkMobile(mobile);
                if (checkMobile) {
                    presenter.getIdentifyingCode(mobile, "02");
                } else {
                    mCountdownView.removeCountDown();
                }
                break;
        }
        if (intent != null) {
            startActivity(intent);
        }
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankNo() {
        return bankNo;
    }

    public void setBankNo(String bankNo) {
        this.bankNo = bankNo;
    }

    public String getBankUrl() {
        return bankUrl;
    }

    public void setBankUrl(String bankUrl) {
        this.bankUrl = bankUrl;
    }

    public String getServiceCharge() {
        return serviceCharge;
    }

    public void setServiceCharge(String serviceCharge) {
        this.serviceCharge = serviceCharge;
    }

    public String getWithdrawalsMoney() {
        return withdrawalsMoney;
    }

    public void setWithdrawalsMoney(String withdrawalsMoney) {
        this.withdrawalsMoney = withdrawalsMoney;
    }

    @Override
    public void onIdentifyingSuccess() {
        ToastUtils.showToast(getContext(), "获取验证码成功");
    }

    @Override
    public void onIdentifyingErr(String errMsg) {
        // errMsg is ignored, so every failure shows the same fixed toast.
        ToastUtils.showToast(getContext(), "获取验证码失败");
    }

    @Override
    public void onWithdrawalsSuccess() {
        // Opens the success screen and finishes the host activity, so pressing back does not
        // return to this form.
        startActivity(new Intent(getContext(), WithdrawalsSuccessActivity.class));
        getActivity().finish();
    }

    @Override
    public void onWithdrawalsErr(String errMsg) {
        // Uses the application context instead of the fragment's, and like the code error callback
        // it ignores errMsg.
        GrayToastUtil.showTextToast(MyApplication.getContext(), "提现失败", true, R.drawable.icon_fail_white);
    }
}
