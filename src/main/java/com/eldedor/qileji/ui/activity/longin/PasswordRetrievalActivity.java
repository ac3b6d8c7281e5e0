/*
 * Resets a forgotten password from one screen. getIdentifyingCode asks the presenter to send a
 * code to a valid phone number. onSubmitClik sends phone, code and new password once every field
 * passes its check. The presenter reports a sent code through onSuccess, a finished reset through
 * onSubmitSuccess (which closes the screen), and failures through onErr.
 */
package com.eldedor.qileji.ui.activity.longin;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.eldedor.qileji.R;
import com.eldedor.qileji.base.BaseActivity;
import com.eldedor.qileji.base.BasePresenter;
import com.eldedor.qileji.mvp.presenter.PasswordRetrievalPersenter;
import com.eldedor.qileji.mvp.view.PasswordRetrievalView;
import com.eldedor.qileji.utils.InputCheck;
import com.eldedor.qileji.utils.ToastUtils;
import com.eldedor.qileji.view.CountdownView;

/**
 * 描述：密码找回
 */

public class PasswordRetrievalActivity extends BaseActivity implements PasswordRetrievalView {

    private PasswordRetrievalPersenter persenter;
    private EditText phoneEt;
    private EditText codeEt;
    private EditText setEt;
    private EditText setEt02;

    private CountdownView codeCv;

    private Button submit;

    @Override
    protected void initView() {
        setTitle("密码找回");
        setTitleTextColor(R.color.white);
        isShowRightView(false);

        phoneEt = (EditText) findViewById(R.id.password_retrieval_phone);
        codeEt = (EditText) findViewById(R.id.password_retrieval_code);
        setEt = (EditText) findViewById(R.id.password_retrieval_set);
        setEt02 = (EditText) findViewById(R.id.password_retrieval_set02);

        submit = (Button) findViewById(R.id.password_retrieval_submit);

        codeCv = (CountdownView) findViewById(R.id.password_retrieval_cv);
    }

    @Override
    protected BasePresenter initPresenter() {
        persenter = new PasswordRetrievalPersenter(this);
        return persenter;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_password_retrieval;
    }


    /**
     * 获取验证码
     *
     * @param v
     */
    public void getIdentifyingCode(View v) {
        String phone = phoneEt.getText().toString().trim();
        // The "01" type goes with a valid number; an invalid number sends nothing, and the
        // countdown view is told to drop its countdown.
        if (InputCheck.checkMobile(phone)) {
            persenter.getIdentifyingCode(phone, "01");
        } else {
            ToastUtils.showToast(this, "您输入的手机格式不正确");
            codeCv.removeCountDown();
        }
    }

    /**
     * 提交重置密码
     *
     * @param v
     */
    public void onSubmitClik(View v) {
        String phone = phoneEt.getText().toString().trim();
        String code = codeEt.getText().toString().trim();
        // Checks run in order, phone then code then password match, and each failure returns after
        // one toast, so only the first problem is reported.
        if (!InputCheck.checkMobile(phone)) {
            ToastUtils.showToast(this, "您输入的手机号格式不正确");
            return;
        }

        if (!InputCheck.checkCode(code)) {
            ToastUtils.showToast(this, "您输入的验证码格式不正确");
            return;
        }

        String password = setEt.getText().toString().trim();
        String password02 = setEt02.getText().toString().trim();
        // Two empty password fields are equal and pass; no length or format rule is applied to the
        // password here.
        if (password.equals(password02)) {
            persenter.ResetPassword(phone, code, password);
        } else {
            ToastUtils.showToast(this, "您两次输入的密码不一致");
        }

    }

    @Override
    public void onSuccess() {
        ToastUtils.showToast(this, "验证码发送成功！");
    }

    @Override
    public void onErr(String msg) {
        ToastUtils.showToast(this, msg);
    }

    @Override
    public void onSubmitSuccess() {
        ToastUtils.showToast(this, "密码修改成功！");
        // The screen closes only on success; after a failed reset the filled form stays open.
        finish();
    }
}
