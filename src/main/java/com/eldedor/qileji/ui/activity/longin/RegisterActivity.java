/*
 * Registers a new account in two stages shown in one layout: registerFirst collects phone and SMS
 * code, and registerSubmit collects the password twice. onRegisterClik validates the first stage
 * and stores phone and code in fields. onSubmitClik later sends those stored values with the
 * password. Any presenter error switches back to the first stage. The agreement link fetches a
 * protocol URL and opens it in WebViewActivity.
 */
package com.eldedor.qileji.ui.activity.longin;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldedor.qileji.R;
import com.eldedor.qileji.base.BaseActivity;
import com.eldedor.qileji.base.BaseEntity;
import com.eldedor.qileji.base.BasePresenter;
import com.eldedor.qileji.gsonBean.UserProtocolBean;
import com.eldedor.qileji.mvp.presenter.RegisterPresenter;
import com.eldedor.qileji.mvp.view.RegisterView;
import com.eldedor.qileji.ui.activity.WebViewActivity;
import com.eldedor.qileji.utils.InputCheck;
import com.eldedor.qileji.utils.ToastUtils;
import com.eldedor.qileji.view.CountdownView;

/**
 * 描述：注册界面
 */

public class RegisterActivity extends BaseActivity implements RegisterView {

    private LinearLayout registerFirst;
    private LinearLayout registerSubmit;

    private EditText registerPhone;
    private EditText registerCode;

    private EditText registerPassword;
    private EditText registerPassword02;
    private RegisterPresenter persenter;
    private CountdownView registerCv;

    private Button registerBt;
    /**
     * Assigned in onRegisterClik before validation and read by onSubmitClik; edits to the phone
     * box after the switch to the second stage do not reach the request.
     */
    private String phone;
    private String code;
    private CheckBox cbAgreen;// 协议
    private TextView tvAgreement;

    @Override
    protected BasePresenter initPresenter() {
        persenter = new RegisterPresenter(this);
        return persenter;
    }

    @Override
    protected void initView() {
        setTitle("注册");
        setTitleTextColor(R.color.white);
        isShowRightView(false);

        registerFirst = (LinearLayout) findViewById(R.id.register_first);
        registerSubmit = (LinearLayout) findViewById(R.id.register_submit);

        registerCv = (CountdownView) findViewById(R.id.register_cv);

        registerPhone = (EditText) findViewById(R.id.register_phone);
        registerCode = (EditText) findViewById(R.id.register_code);
        cbAgreen = (CheckBox) findViewById(R.id.cbAgreen);// 协议
        tvAgreement = (TextView) findViewById(R.id.tvAgreement);
        tvAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                persenter.getProtocol("register");// 获取注册协议
            }
        });

        registerPassword = (EditText) findViewById(R.id.register_password);
        registerPassword02 = (EditText) findViewById(R.id.register_password02);
    }

    public void onIdentifyingCodeCilck(View v) {
        String phone = registerPhone.getText().toString().trim();
        if (InputCheck.checkMobile(phone)) {
            // An invalid number sends nothing and removes the countdown; valid numbers are sent
            // with the "03" type.
            persenter.getIdentifyingCode(phone, "03");
        } else {
            ToastUtils.showToast(this, "您输入的手机号格式不正确");
            registerCv.removeCountDown();
        }
    }

    public void onRegisterClik(View v) {
        // The agreement box gates only this first stage; when it is unchecked, nothing is read or
        // checked and a hint is shown.
        if (cbAgreen.isChecked()) {
            phone = registerPhone.getText().toString().trim();
            code = registerCode.getText().toString().trim();
            if (!InputCheck.checkMobile(phone)) {
                ToastUtils.showToast(this, "您输入的手机号格式不正确");
                return;
            }

            if (!InputCheck.checkCode(code)) {
                ToastUtils.showToast(this, "您输入的验证码格式不正确");
                return;
            }

            // A valid first stage only switches panels; no request is made until onSubmitClik.
            registerFirst.setVisibility(View.GONE);
            registerSubmit.setVisibility(View.VISIBLE);
        } else {
            showMsg("请先阅读注册协议");
        }
    }

    public void onSubmitClik(View v) {
        String password = registerPassword.getText().toString().trim();
        String password02 = registerPassword02.getText().toString().trim();

        // Two empty password fields count as equal; the phone and code are sent as captured in the
        // first stage.
        if (password.equals(password02)) {
            persenter.goRegister(phone, code, password);
        } else {
            ToastUtils.showToast(this, "您两次输入的密码不一致");
        }

    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    public void onRegisterSuccess() {
        ToastUtils.showToast(this, "注册成功！");
        finish();
    }

    @Override
    public void onSuccess() {
        ToastUtils.showToast(this, "验证码发送成功！");
    }

    @Override
    public void onErr(String msg) {
        // Every error, whether a failed code request or a failed registration, brings back the
        // first stage, so onRegisterClik must pass again before another submit.
        registerFirst.setVisibility(View.VISIBLE);
        registerSubmit.setVisibility(View.GONE);
        showMsg(msg);
    }

    @Override
    public void onProtocolSuccess(BaseEntity<UserProtocolBean> entity) {
        // Nothing opens when the reply or its data is null; the URL is passed on unchecked under
        // the extra webViewUrlKey with the title 注册协议.
        if (null != entity) {
            UserProtocolBean retData = entity.getRetData();
            if (null != retData) {
                String url = retData.getUserProtocol();
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("webViewTitle", "注册协议");
                intent.putExtra("webViewUrlKey", url);
                startActivity(intent);
            }
        }
    }

    @Override
    public void onProtocolErr(String errMsg) {
        showMsg(errMsg);
    }
}
