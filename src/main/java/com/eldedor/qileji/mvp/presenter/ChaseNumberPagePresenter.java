/*
 * Forwards chase-page actions to a ChaseNumberPageModel with the view stored at construction:
 * pay-way lookup, cost data, placing the chase bet and checking an Alipay order. The methods are
 * void and share no state beyond the two fields.
 */
package com.eldedor.qileji.mvp.presenter;

import com.eldedor.qileji.base.BasePresenter;
import com.eldedor.qileji.mvp.model.ChaseNumberPageModel;
import com.eldedor.qileji.mvp.view.ChaseNumberPageView;

/**
 * 追号
 */
public class ChaseNumberPagePresenter extends BasePresenter {
    private ChaseNumberPageView view;
    private ChaseNumberPageModel model;

    public ChaseNumberPagePresenter(ChaseNumberPageView view) {
        this.view = view;
        model = new ChaseNumberPageModel();
    }

    public void getPayWay() {
        model.getPayWay(this.view);
    }

    public void goBettingCall(String phaseno, String codeType, String code, String multiple
            , String chasePhaseno, String amount, String goodsName, String payWay, String add
            , String subsidy, String isChase, String lotteryChaseId) {
        // Twelve Strings follow the view in this order. It matches BettingSlipsPresenter's
        // goBettingCall up to isChase, then ends with lotteryChaseId instead of userSubsidyId and
        // winStopChase.
        model.goBettingCall(this.view, phaseno, codeType, code, multiple, chasePhaseno, amount, goodsName
                , payWay, add, subsidy, isChase, lotteryChaseId);
    }

    public void checkAlipay(String orderNo) {
        model.checkAlipay(view, orderNo);
    }

    /**
     * content, beishu, chasePhaseno and amount pass through as strings with no check here.
     */
    public void getBuyData(String codeType, String content, String beishu, String chasePhaseno, String amount) {
        model.getBuyData(view, codeType, content, beishu, chasePhaseno, amount);
    }

    public void getCodeType(String codeType) {
        model.getCodeType(view, codeType);
    }
}
