/*
 * Relays two bank-card binding steps to an AddIcCardModel: requesting a verification code, then
 * submitting the card with that code. Nothing here makes the code request come first.
 */
package com.eldedor.qileji.mvp.presenter;

import com.eldedor.qileji.base.BasePresenter;
import com.eldedor.qileji.mvp.model.AddIcCardModel;
import com.eldedor.qileji.mvp.view.AddIcCardView;

public class AddIcCardPresenter extends BasePresenter {
    private AddIcCardView view;
    private AddIcCardModel model;

    public AddIcCardPresenter(AddIcCardView view) {
        this.view = view;
        model = new AddIcCardModel();
    }

    public void getIdentifyingCode(String realName, String cardNo
            , String bankPhone, String bankCardNo) {
        model.getIdentifyingCode(this.view, realName, cardNo, bankPhone, bankCardNo);
    }

    /**
     * The first four arguments match getIdentifyingCode's in the same order, with verifyCode added
     * last; all are Strings, so a swapped pair still compiles.
     */
    public void addBankCard(String realName, String cardNo, String bankPhone, String bankCardNo, String verifyCode) {
        model.addBankCard(this.view, realName, cardNo, bankPhone, bankCardNo, verifyCode);
    }
}
