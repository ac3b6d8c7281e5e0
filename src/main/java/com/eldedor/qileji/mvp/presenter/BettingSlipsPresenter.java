/*
 * Forwards each betting-slip request, with the stored view, to the one BettingSlipsModel built in
 * the constructor. The requests cover type and header lookups, pay ways, placing a paid bet,
 * checking an Alipay order, protocol text and a countdown. Every method is void and keeps no
 * state, so this layer accepts the calls in any order.
 */
package com.eldedor.qileji.mvp.presenter;

import com.eldedor.qileji.base.BasePresenter;
import com.eldedor.qileji.mvp.model.BettingSlipsModel;
import com.eldedor.qileji.mvp.view.BettingSlipsView;

/**
 * 投注单
 */
public class BettingSlipsPresenter extends BasePresenter {
    private BettingSlipsView view;
    private BettingSlipsModel model;

    public BettingSlipsPresenter(BettingSlipsView view) {
        this.view = view;
        model = new BettingSlipsModel();
    }

    public void getHearData(String codeType) {
        model.getHearData(this.view, codeType);
    }

    /**
     * cont, beishu, chasePhaseno and amount pass through as strings; no amount arithmetic or check
     * is done here.
     */
    public void getBuyData(String codeType, String cont, String beishu, String chasePhaseno, String amount) {
        model.getBuyData(this.view, codeType, cont, beishu, chasePhaseno, amount);
    }

    public void getCodeType(String codeType) {
        model.getCodeType(this.view, codeType);
    }

    public void getPayWay() {
        model.getPayWay(this.view);
    }

    //支付购买
    public void goBettingCall(String phaseno, String codeType, String code, String multiple, String chasePhaseno
            , String amount, String goodsName, String payWay, String add, String subsidy, String isChase
            , String userSubsidyId, String winStopChase) {
        // The thirteen Strings go to the model in exactly this order. Because they all share one
        // type, the compiler will not catch a swapped pair such as amount and multiple.
        model.goBettingCall(view, phaseno, codeType, code, multiple, chasePhaseno, amount
                , goodsName, payWay, add, subsidy, isChase, userSubsidyId, winStopChase);
    }

    /**
     * orderNo is forwarded unchanged; this presenter does not keep the order created by
     * goBettingCall.
     */
    public void checkAlipay(String orderNo) {
        model.checkAlipay(view, orderNo);
    }

    public void getProtocol(String type) {
        model.getProtocol(view, type);
    }

    public void getCountdownData(String codeType) {
        model.getCountdownData(view, codeType);
    }
}
