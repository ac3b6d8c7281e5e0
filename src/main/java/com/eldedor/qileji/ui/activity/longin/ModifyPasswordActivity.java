/*
 * Changes the password of a logged-in user, then logs in again with the new password. The submit
 * listener compares the two new-password fields and hands the old and new values to the presenter.
 * onSuccess saves any token from the reply and calls go2Login. onLoginSuccess stores the returned
 * profile with the same keys as the login screen, names SettingActivity to
 * MyApplication.destoryActivity, and finishes. Errors from either step are shown through showMsg.
 */
package com.eldedor.qileji.ui.activity.longin;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.eldedor.qileji.MyApplication;
import com.eldedor.qileji.R;
import com.eldedor.qileji.base.BaseActivity;
import com.eldedor.qileji.base.BaseEntity;
import com.eldedor.qileji.base.BasePresenter;
import com.eldedor.qileji.gsonBean.LoginBean;
import com.eldedor.qileji.mvp.presenter.ModifyPasswordPresenter;
import com.eldedor.qileji.mvp.view.ModifyPasswordView;
import com.eldedor.qileji.utils.SPHelp;
import com.eldedor.qileji.utils.ToastUtils;

/**
 * 描述：修改密码
 */

public class ModifyPasswordActivity extends BaseActivity implements ModifyPasswordView {

    private ModifyPasswordPresenter persenter;

    private EditText modifyPasswordOld;
    private EditText modifyPasswordSet;
    private EditText modifyPasswordSet02;

    private Button modifyPasswordSubmit;

    @Override
    protected void initView() {
        setTitle("修改密码");
        setTitleTextColor(R.color.white);
        isShowRightView(false);

        modifyPasswordOld = (EditText) findViewById(R.id.modify_password_old);
        modifyPasswordSet = (EditText) findViewById(R.id.modify_password_set);
        modifyPasswordSet02 = (EditText) findViewById(R.id.modify_password_set02);

        modifyPasswordSubmit = (Button) findViewById(R.id.modify_password_submit);

        modifyPasswordSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String oldPassword = modifyPasswordOld.getText().toString().trim();
                String newPassword = modifyPasswordSet.getText().toString().trim();
                String newPassword02 = modifyPasswordSet02.getText().toString().trim();
                // Only the two new entries are compared; two empty fields count as matching, and
                // the old password is passed on without any check.
                if (newPassword.equals(newPassword02)) {
                    persenter.ModifyPassword(oldPassword, newPassword);
                } else {
                    ToastUtils.showToast(ModifyPasswordActivity.this, "您两次输入的密码不一致");
                }
            }
        });

    }


    @Override
    protected BasePresenter initPresenter() {
        persenter = new ModifyPasswordPresenter(this);
        return persenter;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_modify_password;
    }

    @Override
    public void onSuccess(BaseEntity<Object> bean) {
        if (null != bean) {
            // retData is untyped here, so its toString() becomes the new token; a null retData
            // gives "" and leaves the stored tokenId as it was.
            String tokenId = bean.getRetData() == null ? "" : bean.getRetData().toString();
            if (!TextUtils.isEmpty(tokenId)) {
                SPHelp.setData("tokenId", tokenId);
            }
            // The new password is read again from the field now rather than kept from the submit
            // click, so that field must still hold what was sent.
            String newPassword = modifyPasswordSet.getText().toString().trim();
            persenter.go2Login(newPassword);
        }
    }

    @Override
    public void onErr(String msg) {
        showMsg(msg);
    }

    @Override
    public void onLoginSuccess(BaseEntity<LoginBean> bean) {
        // A null bean skips storage, but the success message still shows and the screen still
        // closes. tokenId and userId are written even when empty, and isLongin is set only when
        // both are present.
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

            if (!TextUtils.isEmpty(tokenId) && !TextUtils.isEmpty(userId)) {
                SPHelp.setBooleanData("isLongin", true);
            }
        }

        // Runs after the profile is saved; the settings screen is addressed only by the string
        // SettingActivity, so that name must match what MyApplication tracks.
        MyApplication.destoryActivity("SettingActivity");
        showMsg("修改成功");
        finish();
    }
}
