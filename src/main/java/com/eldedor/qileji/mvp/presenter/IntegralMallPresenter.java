package com.eldedor.qileji.mvp.presenter;

import com.eldedor.qileji.base.BasePresenter;
import com.eldedor.qileji.mvp.model.IntegralMallModel;
import com.eldedor.qileji.mvp.view.IntegralMallView;

public class IntegralMallPresenter extends BasePresenter {
    private IntegralMallView view;
    private IntegralMallModel model;

    public IntegralMallPresenter(IntegralMallView view) {
        this.view = view;
        model = new IntegralMallModel();
    }

    public void getData() {
        model.getData(this.view);
    }

    public void getListData() {
        model.getListData(this.view);
    }

    public void getBanner() {
        model.getBanner(this.view);
    }

    /**
     * Nine String arguments follow the view in the model's order; userId and token come from the
     * caller, and none is checked here.
     */
    public void goExchange(String userId, String token, String goodsId, String name, String phone, String address
            , String amount, String code, String idCard) {
        model.goExchange(this.view, userId, token, goodsId, name, phone, address, amount, code, idCard);
    }
}
