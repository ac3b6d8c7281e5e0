/*
 * Holds the view and a new LoginModel, and passes the view with each call so the model can report
 * back to it; nothing is cached between calls.
 */
package com.eldedor.qileji.mvp.presenter;

import com.eldedor.qileji.base.BasePresenter;
import com.eldedor.qileji.mvp.model.LoginModel;
import com.eldedor.qileji.mvp.view.LoginView;

/**
 * Forwards every call to LoginModel; results arrive through LoginView callbacks.
 */
public class LoginPresenter extends BasePresenter {

    private LoginView view;
    private LoginModel model;

    public LoginPresenter(LoginView view) {
        this.view = view;
        model = new LoginModel();
    }

    public void getIdentifyingCode(String phone, String type) {
        model.getIdentifyingCode(view, phone, type);
    }

    /**
     * goLogin maps to the model's getLogin; the arguments pass through unchanged and in the same
     * order.
     */
    public void goLogin(String phone, String code, String password, String checkType) {
        model.getLogin(view, phone, code, password, checkType);
    }
}
