/*
 * Forwards the bank card check to a WithdrawalsModel it creates, passing the WithdrawalsView given
 * at construction. The call takes no other input.
 */
package com.eldedor.qileji.mvp.presenter;

import com.eldedor.qileji.base.BasePresenter;
import com.eldedor.qileji.mvp.model.WithdrawalsModel;
import com.eldedor.qileji.mvp.view.WithdrawalsView;

public class WithdrawalsPresenter extends BasePresenter {

    private WithdrawalsView view;
    private WithdrawalsModel model;

    public WithdrawalsPresenter(WithdrawalsView view) {
        this.view = view;
        model = new WithdrawalsModel();
    }

    public void checkBankCard() {
        model.checkBankCard(view);
    }
}
