/*
 * Forwards registration screen requests to a RegisterModel that it creates itself. Each call
 * passes along the RegisterView given at construction together with that call's arguments. It
 * keeps no other state, so the calls can come in any order.
 */
package com.eldedor.qileji.mvp.presenter;

import com.eldedor.qileji.base.BasePresenter;
import com.eldedor.qileji.mvp.model.RegisterModel;
import com.eldedor.qileji.mvp.view.RegisterView;

public class RegisterPresenter extends BasePresenter {

    private RegisterView view;
    private RegisterModel model;

    public RegisterPresenter(RegisterView view) {
        this.view = view;
        model = new RegisterModel();
    }

    public void getIdentifyingCode(String phone, String type) {
        model.getIdentifyingCode(view, phone, type);
    }

    public void goRegister(String phone, String checkCode, String password) {
        model.goRegister(view, phone, checkCode, password);
    }

    public void getProtocol(String type) {
        model.getProtocol(view, type);
    }
}
