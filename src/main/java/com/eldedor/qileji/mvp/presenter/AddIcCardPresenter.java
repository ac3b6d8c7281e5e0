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

    /**
     * All arguments reach the model unchanged; no format check on phone, card or ID numbers
     * happens here.
     */
    public void getIdentifyingCode(String phone, String bank
            , String cardNo, String idCard) {
        model.getIdentifyingCode(this.view, phone, bank, cardNo, idCard);
    }

    /**
     * Keep the model's argument order: all are String, so a swap still compiles.
     */
    public void addBankCard(String name, String id, String bank, String cardNo, String code) {
        model.addBankCard(this.view, name, id, bank, cardNo, code);
    }
}
