package com.eldedor.qileji.mvp.presenter;

import com.eldedor.qileji.base.BasePresenter;
import com.eldedor.qileji.mvp.model.PasswordRetrievalModel;
import com.eldedor.qileji.mvp.view.PasswordRetrievalView;

/**
 * 找回密码
 */
public class PasswordRetrievalPersenter extends BasePresenter {
    private PasswordRetrievalView view;
    private PasswordRetrievalModel model;

    public PasswordRetrievalPersenter(PasswordRetrievalView view) {
        this.view = view;
        model = new PasswordRetrievalModel();
    }

    public void getIdentifyingCode(String phone, String type) {
        model.getIdentifyingCode(this.view, phone, type);
    }

    /**
     * The order is phone, code, pwd; all are Strings, so reordering compiles silently. Nothing
     * here checks that a code was requested first.
     */
    public void ResetPassword(String phone, String code, String pwd) {
        model.ResetPassword(this.view, phone, code, pwd);
    }

}
