/*
 * Forwards points-mall requests to an IntegralMallModel with the view captured at construction:
 * summary data, a list, a banner and an exchange. Only goExchange takes arguments, and the
 * presenter keeps no state between calls.
 */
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
     * Nine String arguments follow the view in the model's order; none is checked here.
     */
    public void goExchange(String lotteryCode, String integral, String subsidyMoney, String subsidyId, String lotteryName, String effectiveDays
            , String monetary, String userName, String remarks) {
        // integral and subsidyMoney arrive as Strings, so no numeric check or arithmetic happens
        // before the model receives them.
        model.goExchange(this.view, lotteryCode, integral, subsidyMoney, subsidyId, lotteryName, effectiveDays, monetary, userName, remarks);
    }
}
