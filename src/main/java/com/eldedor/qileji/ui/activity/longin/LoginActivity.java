/*
 * Drives a login screen with two panels. One panel sends a phone number and an SMS code. The other
 * sends a phone number and a password, but only after an on-screen image code is matched. The
 * presenter made in initPresenter does the requests and reports back through onSuccess,
 * onLoginSuccess and onErr. The right title button swaps the visible panel, and onLoginClick reads
 * the visibility of loginByPhone to pick which fields to send. realCode must be refreshed whenever
 * the image is redrawn.
 */
package com.eldedor.qileji.ui.activity.longin;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.eldedor.qileji.R;
import com.eldedor.qileji.base.BaseActivity;
import com.eldedor.qileji.base.BaseEntity;
import com.eldedor.qileji.base.BasePresenter;
import com.eldedor.qileji.gsonBean.LoginBean;
import com.eldedor.qileji.mvp.presenter.LoginPresenter;
import com.eldedor.qileji.mvp.view.LoginView;
import com.eldedor.qileji.utils.InputCheck;
import com.eldedor.qileji.utils.SPHelp;
import com.eldedor.qileji.utils.ToastUtils;
import com.eldedor.qileji.view.Code;
import com.eldedor.qileji.view.CountdownView;

/**
 * 描述：登录界面
 */

public class LoginActivity extends BaseActivity implements LoginView {

    private LoginPresenter persenter;
    private LinearLayout loginByPhone;
    private LinearLayout loginByPassword;

    private EditText loginByPasswordPhone;
    private EditText loginByPasswordCode;
    private CountdownView loginByPasswordCv;

    private EditText loginByPhonePhone;
    private EditText loginByPasswordText;
    private EditText loginByPhoneCode;

    private Button loginBt;

    private ImageView iv_showCode;// 验证码

    /**
     * Set together with the bitmap in initView and changeCode, always lowercased, so the
     * comparison in onLoginClick ignores case.
     */
    private String realCode;// 保存已生成的验证码

    @Override
    protected BasePresenter initPresenter() {
        persenter = new LoginPresenter(this);
        return persenter;
    }

    @Override
    protected void initView() {
        setTitle("登录");
        setTitleTextColor(R.color.white);
        setRightStatus("密码登录");

        loginByPhone = (LinearLayout) findViewById(R.id.login_password_phone);
        loginByPassword = (LinearLayout) findViewById(R.id.login_password);

        loginByPasswordPhone = (EditText) findViewById(R.id.login_password_phone_et);
        loginByPasswordCode = (EditText) findViewById(R.id.login_password_phone_code);
        loginByPasswordCv = (CountdownView) findViewById(R.id.login_password_phone_cv);

        iv_showCode = (ImageView) findViewById(R.id.iv_showCode);
        iv_showCode.setImageBitmap(Code.getInstance().createBitmap());// 设置验证码显示
        realCode = Code.getInstance().getCode().toLowerCase();

        loginByPhonePhone = (EditText) findViewById(R.id.login_password_phone_number);
        loginByPasswordText = (EditText) findViewById(R.id.login_password_text);
        loginByPhoneCode = (EditText) findViewById(R.id.login_password_code);
        // A mobile saved by an earlier successful login prefills the phone box of both panels;
        // nothing is filled when none is saved.
        String mobile = SPHelp.getData("mobile");
        if (!TextUtils.isEmpty(mobile)){
            loginByPasswordPhone.setText(mobile);
            loginByPhonePhone.setText(mobile);
        }
    }


    /**
     * 点击验证码图片
     *
     * @param v
     */
    public void changeCode(View v) {
        // The image and realCode are replaced as a pair, so a code typed against the old picture
        // no longer matches.
        iv_showCode.setImageBitmap(Code.getInstance().createBitmap());
        realCode = Code.getInstance().getCode().toLowerCase();
    }

    /**
     * 登录
     *
     * @param v
     */
    public void onLoginClick(View v) {
        // The visible panel decides the mode: the first branch sends an empty password with
        // "0001", the second sends an empty SMS code with "0002".
        if (loginByPhone.getVisibility() == View.VISIBLE) {
            String phone = loginByPasswordPhone.getText().toString().trim();
            String code = loginByPasswordCode.getText().toString().trim();
            persenter.goLogin(phone, code, "", "0001");
        } else {
            // Only case is ignored here; the input is not trimmed, so " ab12" differs from "ab12"
            // and no request is sent.
            String inputCode = loginByPhoneCode.getText().toString().toLowerCase();

            //验证码的比较
            if (inputCode.equals(realCode)) {
                String phone = loginByPhonePhone.getText().toString().trim();
                String password = loginByPasswordText.getText().toString().trim();
                persenter.goLogin(phone, "", password, "0002");
            } else {
                ToastUtils.showToast(this, inputCode + "验证码错误");
            }
        }
    }

    @Override
    public void onRightForward(View view) {
        super.onRightForward(view);
        // Each branch swaps both panels and sets the label to the other mode, e.g. after showing
        // loginByPassword it reads 动态登录.
        if (loginByPhone.getVisibility() == View.GONE) {
            loginByPhone.setVisibility(View.VISIBLE);
            loginByPassword.setVisibility(View.GONE);
            setRightStatus("密码登录");
        } else {
            loginByPhone.setVisibility(View.GONE);
            loginByPassword.setVisibility(View.VISIBLE);
            setRightStatus("动态登录");
        }
    }

    public void forgetPassword(View view) {
        startActivity(new Intent(this, PasswordRetrievalActivity.class));
    }

    public void getIdentifyingCode(View v) {
        String phone = loginByPasswordPhone.getText().toString().trim();
        // An invalid number sends no request; only a number passing InputCheck.checkMobile reaches
        // the presenter with "04", and the countdown view is told to remove its countdown.
        if (InputCheck.checkMobile(phone)) {
            persenter.getIdentifyingCode(phone, "04");
        } else {
            ToastUtils.showToast(this, "您输入的手机格式不正确");
            loginByPasswordCv.isCountDownNow();
            loginByPasswordCv.removeCountDown();
        }
    }

    public void go2Register(View v) {
        startActivity(new Intent(this, RegisterActivity.class));
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void onSuccess() {
        ToastUtils.showToast(this, "验证码发送成功！");
    }

    @Override
    public void onLoginSuccess(BaseEntity<LoginBean> bean) {
        // A null result skips all storage but still finishes the screen. mobile, RealName,
        // userIcon, isRealName and idCard are written only when non-empty, so earlier values
        // survive. tokenId and userId are written as given. userName gets the nickname, or 你好 when
        // it is empty.
        if (null != bean) {
            LoginBean retData = bean.getRetData();

            String mobile = retData.getMobile();
            if (!TextUtils.isEmpty(mobile)) SPHelp.setData("mobile", mobile);

            String tokenId = retData.getTokenId();
            SPHelp.setData("tokenId", tokenId);

            String userId = retData.getUserId();
            SPHelp.setData("userId", userId);

            String userName = retData.getUserName();
            if (!TextUtils.isEmpty(userName)) SPHelp.setData("RealName", userName);

            String nickName = retData.getNickName();
            SPHelp.setData("userName", TextUtils.isEmpty(nickName)?"你好":nickName);

            String userHeadUrl = retData.getUserHeadUrl();
            if (!TextUtils.isEmpty(userHeadUrl)) SPHelp.setData("userIcon", userHeadUrl);

            String realNameState = retData.getRealNameState();
            if (!TextUtils.isEmpty(realNameState)) SPHelp.setData("isRealName", realNameState);

            String cardId = retData.getCardId();
            if (!TextUtils.isEmpty(cardId)) SPHelp.setData("idCard", cardId);

            // The logged-in flag is set only when both tokenId and userId are non-empty; otherwise
            // it is left as it was, not cleared.
            if (!TextUtils.isEmpty(tokenId) && !TextUtils.isEmpty(userId)) {
                SPHelp.setBooleanData("isLongin", true);
            }
        }
        finish();
    }

    @Override
    public void onErr(String msg) {
        // Presenter errors arrive here as ready text and are shown unchanged.
        ToastUtils.showToast(this, msg);
    }
}
