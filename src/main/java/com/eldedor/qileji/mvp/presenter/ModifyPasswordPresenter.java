/*
 * Forwards a password change and a re-login to a ModifyPasswordModel with the stored view.
 * go2Login takes only a password, and the presenter passes no account identifier with it.
 */
package com.eldedor.qileji.mvp.presenter;

import com.eldedor.qileji.base.BasePresenter;
import com.eldedor.qileji.mvp.model.ModifyPasswordModel;
import com.eldedor.qileji.mvp.view.ModifyPasswordView;

/**
 * 修改密码
 */
public class ModifyPasswordPresenter extends BasePresenter {
    private ModifyPasswordView view;
    private ModifyPasswordModel model;

    public ModifyPasswordPresenter(ModifyPasswordView view) {
        this.view = view;
        model = new ModifyPasswordModel();
    }

    public void ModifyPassword(String oldPwd, String newPwd) {
        model.ModifyPassword(this.view, oldPwd, newPwd);
    }

    public void go2Login(String password) {
        model.go2Login(view, password);
    }
}
