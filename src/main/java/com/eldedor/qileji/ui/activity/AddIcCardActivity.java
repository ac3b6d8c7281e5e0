/*
 * Collects a name, ID card number, phone, bank card number and verification code to add a bank
 * card. Two entry points run the same checks in the same order. getIdentifyingCode validates the
 * first four fields and asks AddIcCardPresenter for a code, while a click on btnAddCardNow also
 * checks the code and then calls addBankCard. Each check stops at the first failure with a toast
 * naming that field. Presenter results return through the AddIcCardView callbacks, and only a
 * successful add closes the screen.
 */
package com.eldedor.qileji.ui.activity;

import android.view.View;
import android.widget.EditText;

import com.eldedor.qileji.R;
import com.eldedor.qileji.base.BaseActivity;
import com.eldedor.qileji.base.BasePresenter;
import com.eldedor.qileji.mvp.presenter.AddIcCardPresenter;
import com.eldedor.qileji.mvp.view.AddIcCardView;
import com.eldedor.qileji.utils.InputCheck;
import com.eldedor.qileji.utils.ToastUtils;
import com.eldedor.qileji.view.CountdownView;

public class AddIcCardActivity extends BaseActivity implements AddIcCardView {

    private EditText name;
    private EditText idcard;
    private EditText phone;
    private EditText bank;
    private EditText code;
    private CountdownView aicCv;
    /**
     * Trimmed copies of the input fields, re-read on every press. They hold the last submitted
     * values, not the live text.
     */
    private String mName;
    private String mIdcard;
    private String mPhone;
    private String mBank;
    private String mCode;
    private AddIcCardPresenter presenter;

    @Override
    protected void initView() {
        setTitle("添加银行卡");
        setTitleTextColor(R.color.white);
        isShowRightView(false);
        // Clicks on the add button arrive in onClick below.
        findViewById(R.id.btnAddCardNow).setOnClickListener(this);
        name = (EditText) findViewById(R.id.add_ic_card_name);
        idcard = (EditText) findViewById(R.id.add_ic_card_text);
        phone = (EditText) findViewById(R.id.add_ic_card_phone);
        bank = (EditText) findViewById(R.id.add_ic_card_bank);
        code = (EditText) findViewById(R.id.add_ic_card_code);
        aicCv = (CountdownView) findViewById(R.id.add_ic_card_cv);
    }

    @Override
    protected BasePresenter initPresenter() {
        presenter = new AddIcCardPresenter(this);
        return presenter;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_add_ic_card;
    }

    /**
     * Reads all five fields, but the entered code is not validated or sent on this path.
     */
    public void getIdentifyingCode(View view){
        mName = name.getText().toString().trim();
        mIdcard = idcard.getText().toString().trim();
        mPhone = phone.getText().toString().trim();
        mBank = bank.getText().toString().trim();
        mCode = code.getText().toString().trim();
        // All checks are evaluated first, but only the first failure is reported, in the order
        // name, ID card, phone, bank.
        boolean checkedName = InputCheck.checkChinese(mName);
        boolean checkedIdcard = InputCheck.checkCard(mIdcard);
        boolean checkedPhone = InputCheck.checkMobile(mPhone);
        boolean checkedBank = InputCheck.checkBank(mBank);
        if (!checkedName) {
            ToastUtils.showToast(AddIcCardActivity.this, "输入的姓名不是中文");
            return;
        }
        if (!checkedIdcard) {
            ToastUtils.showToast(AddIcCardActivity.this, "输入的身份证格式不正确");
            return;
        }
        if (!checkedPhone) {
            ToastUtils.showToast(AddIcCardActivity.this, "输入的手机号格式不正确");
            return;
        }
        if (!checkedBank) {
            ToastUtils.showToast(AddIcCardActivity.this, "输入的银行卡长度不正确");
            return;
        }
        // Sends only the four identity fields, so the code field plays no part in this request.
        presenter.getIdentifyingCode(mName, mIdcard, mPhone, mBank);
    }


    @Override
    public void onClick(View view) {
        // BaseActivity's onClick runs for every click before the switch below.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.btnAddCardNow:
                mName = name.getText().toString().trim();
                mIdcard = idcard.getText().toString().trim();
                mPhone = phone.getText().toString().trim();
                mBank = bank.getText().toString().trim();
                mCode = code.getText().toString().trim();
                boolean checkedName = InputCheck.checkChinese(mName);
                boolean checkedIdcard = InputCheck.checkCard(mIdcard);
                boolean checkedPhone = InputCheck.checkMobile(mPhone);
                boolean checkedBank = InputCheck.checkBank(mBank);
                // Adds the code check to the four used by getIdentifyingCode. Errors are reported
                // in the order name, ID card, phone, bank, then code.
                boolean checkedCode = InputCheck.checkCode(mCode);
                if (!checkedName) {
                    ToastUtils.showToast(AddIcCardActivity.this, "输入的姓名不是中文");
                    return;
                }
                if (!checkedIdcard) {
                    ToastUtils.showToast(AddIcCardActivity.this, "输入的身份证格式不正确");
                    return;
                }
                if (!checkedPhone) {
                    ToastUtils.showToast(AddIcCardActivity.this, "输入的手机号格式不正确");
                    return;
                }
                if (!checkedBank) {
                    ToastUtils.showToast(AddIcCardActivity.this, "输入的银行卡长度不正确");
                    return;
                }
                if (!checkedCode) {
                    ToastUtils.showToast(AddIcCardActivity.this, "输入的验证码长度不正确");
                    return;
                }
                // Argument order is name, ID number, phone, bank card number, code.
                presenter.addBankCard(mName,mIdcard,mPhone,mBank,mCode);
                break;
            default:
                break;
        }
    }


    @Override
    public void onCertificationSuccess() {
        showMsg("获取验证码成功");

    }

    @Override
    public void onErr(String s) {
        showMsg(s);
    }

    /**
     * The only callback that closes the screen. Errors keep the form so the user can correct it
     * and submit again.
     */
    @Override
    public void onAddBankCardSuccess() {
        showMsg("添加银行卡成功");
        finish();
    }

    @Override
    public void onAddBankCardErr(String s) {
        showMsg(s);
    }
}
