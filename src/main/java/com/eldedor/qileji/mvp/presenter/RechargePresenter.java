package com.eldedor.qileji.mvp.presenter;

import com.eldedor.qileji.base.BasePresenter;
import com.eldedor.qileji.mvp.model.RechargeModel;
import com.eldedor.qileji.mvp.view.RechargeView;

/**
 * 充值
 */
public class RechargePresenter extends BasePresenter {
    private Object redPacket;
    private RechargeView view;
    private RechargeModel model;

    public RechargePresenter(RechargeView view) {
        this.view = view;
        model = new RechargeModel();
    }

    public void getData() {
        model.getData(this.view);
    }

    /**
     * Both recharge calls take the same six Strings in the same order; only the model method
     * differs.
     */
    public void goRechargeLianLian(String chargePrice, String chargeType, String payType, String funcode
            , String userId, String token) {
        model.goRechargeLianLian(this.view, chargePrice, chargeType, payType, funcode, userId, token);
    }

    public void goRechargeAlipay(String chargePrice, String chargeType, String payType, String funcode
            , String userId, String token) {
        model.goRechargeAlipay(this.view, chargePrice, chargeType, payType, funcode, userId, token);
    }

    /**
     * orderNo is forwarded unchecked; a null or empty value is not caught here.
     */
    public void checkAlipay(String orderNo) {
        model.checkAlipay(this.view, orderNo);
    }

    public void getRedPacket() {
        model.getRedPacket(this.view);
    }
}
