/*
 * Forwards recharge actions to a RechargeModel with the view held since construction: loading data
 * and red packets, starting a recharge by either of two payment paths, and checking an Alipay
 * order. The two start methods take identical parameters in identical order and differ only in
 * which model method they call.
 */
package com.eldedor.qileji.mvp.presenter;

import com.eldedor.qileji.base.BasePresenter;
import com.eldedor.qileji.mvp.model.RechargeModel;
import com.eldedor.qileji.mvp.view.RechargeView;

/**
 * 充值
 */
public class RechargePresenter extends BasePresenter {
    private RechargeView view;
    private RechargeModel model;

    public RechargePresenter(RechargeView view) {
        this.view = view;
        model = new RechargeModel();
    }

    public void getData() {
        model.getData(this.view);
    }

    public void goRechargeLianLian(String payWay, String moneyNum, String channelType, String orderName
            , String subsidy, String userSubsidyId) {
        model.goRechargeLianLian(this.view, payWay, moneyNum, channelType, orderName, subsidy, userSubsidyId);
    }

    public void goRechargeAlipay(String payWay, String moneyNum, String channelType, String orderName
            , String subsidy, String userSubsidyId) {
        model.goRechargeAlipay(this.view, payWay, moneyNum, channelType, orderName, subsidy, userSubsidyId);
    }

    public void checkAlipay(String orderNo) {
        // orderNo comes from the caller; this presenter does not store the order produced by
        // either recharge method.
        model.checkAlipay(this.view, orderNo);
    }

    public void getRedPacket() {
        model.getRedPacket(this.view);
    }
}
