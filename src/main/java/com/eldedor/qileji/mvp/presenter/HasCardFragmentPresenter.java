/*
 * Relays a withdrawal to a HasCardFragmentModel: one call requests a verification code by phone
 * and type, the other submits sum, code and bankId. No check here ties the submitted code to the
 * earlier request.
 */
package com.eldedor.qileji.mvp.presenter;

import com.eldedor.qileji.base.BasePresenter;
import com.eldedor.qileji.mvp.model.HasCardFragmentModel;
import com.eldedor.qileji.mvp.view.HasCardFragmentView;

public class HasCardFragmentPresenter extends BasePresenter {
    private HasCardFragmentView view;
    private HasCardFragmentModel model;

    public HasCardFragmentPresenter(HasCardFragmentView view) {
        this.view = view;
        model = new HasCardFragmentModel();
    }

    public void getIdentifyingCode(String phone, String type) {
        model.getIdentifyingCode(this.view, phone, type);
    }

    public void goWithdrawals(String sum, String code, String bankId) {
        model.goWithdrawals(this.view, sum, code, bankId);
    }
}
