/*
 * Lets the user change the nickname in two server steps. Tapping the right title button trims the
 * input and checks that its length is 3 to 15 characters. Valid text goes to the presenter's
 * sensitive-word check, and onCheckSuccess calls editNickname only when isPass equals "1". A
 * successful change stores the name under "userName" through SPHelp and closes the screen.
 */
package com.eldedor.qileji.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.eldedor.qileji.R;
import com.eldedor.qileji.base.BaseActivity;
import com.eldedor.qileji.base.BaseEntity;
import com.eldedor.qileji.base.BasePresenter;
import com.eldedor.qileji.bean.SensitiveWordBean;
import com.eldedor.qileji.mvp.presenter.NicknameEditPresenter;
import com.eldedor.qileji.mvp.view.NicknameEditView;
import com.eldedor.qileji.utils.SPHelp;
import com.eldedor.qileji.utils.ToastUtils;

public class NicknameEditActivity extends BaseActivity implements NicknameEditView {

    private NicknameEditPresenter presenter;
    private EditText nicknameEditText;
    /**
     * Set when the button is tapped and read again by onCheckSuccess and onChangeSuccess, so the
     * check, the change and the stored value all use the same text.
     */
    private String nickname;

    @Override
    protected void initView() {
        setTitle("昵称编辑");
        setTitleTextColor(R.color.white);
        setRightStatus("确定");
        nicknameEditText = findViewById(R.id.nicknameEditText);
    }

    @Override
    public void onRightForward(View view) {
        super.onRightForward(view);
        nickname = nicknameEditText.getText().toString().trim();
        // Length is counted after trimming: "ab" is rejected as too short, 15 characters pass, and
        // 16 fall through to the too-long message.
        if (TextUtils.isEmpty(nickname) || nickname.length() < 3) {
            ToastUtils.showToast(this, "昵称不能小于3个字符");
        } else if (!TextUtils.isEmpty(nickname) && nickname.length() <= 15) {
            presenter.checkNickname(nickname);
        } else {
            ToastUtils.showToast(this, "昵称不能大于15个字符");
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_nickname_edit;
    }

    @Override
    protected BasePresenter initPresenter() {
        presenter = new NicknameEditPresenter(this);
        return presenter;
    }

    @Override
    public void onCheckSuccess(BaseEntity<SensitiveWordBean> t) {
        if (t != null) {
            // Any isPass other than "1", such as "0", shows the sensitive-word toast and sends no
            // change request.
            if (t.getRetData().getIsPass().equals("1")) {
                //可以修改
                presenter.editNickname(nickname);
            } else
                ToastUtils.showToast(this, "您输入的昵称含有敏感字符，请重新输入。");
        }
    }

    @Override
    public void onErr(String e) {
        // The error text is shown as given, and the input stays so the user can try again.
        ToastUtils.showToast(this, e);
    }

    @Override
    public void onChangeSuccess(BaseEntity<Object> t) {
        // The new name is saved locally before the screen closes.
        SPHelp.setData("userName", nickname);
        showMsg("修改昵称成功！");
        finish();
    }

    @Override
    public void onChangeErr(String err) {
        // The err text is not shown; the user sees one fixed failure message.
        ToastUtils.showToast(this, "昵称修改失败，请稍后再试");
    }
}
