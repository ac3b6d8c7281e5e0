package com.eldedor.qileji.mvp.presenter;

import com.eldedor.qileji.base.BasePresenter;
import com.eldedor.qileji.mvp.model.CardManagerModel;
import com.eldedor.qileji.mvp.view.CardManagerView;

public class CardManagerPresenter extends BasePresenter {
    private CardManagerView view;
    private CardManagerModel model;

    public CardManagerPresenter(CardManagerView view) {
        this.view = view;
        model = new CardManagerModel();
    }

    public void getBankList() {
        model.getBankList(this.view);
    }

    /**
     * bankNo passes straight to the model; there is no confirmation or empty check at this layer.
     */
    public void deleteBnakCard(String bankNo) {
        model.deleteBnakCard(this.view, bankNo);
    }
}
