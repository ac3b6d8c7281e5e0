package com.eldedor.qileji.mvp.presenter;

import com.eldedor.qileji.base.BasePresenter;
import com.eldedor.qileji.mvp.model.ChaseNumberPageModel;
import com.eldedor.qileji.mvp.view.ChaseNumberPageView;

/**
 * 追号
 */
public class ChaseNumberPagePresenter extends BasePresenter {
    private Object payWay;
    private ChaseNumberPageView view;
    private ChaseNumberPageModel model;

    public ChaseNumberPagePresenter(ChaseNumberPageView view) {
        this.view = view;
        model = new ChaseNumberPageModel();
    }

    public void getPayWay() {
        model.getPayWay(this.view);
    }

    public void goBettingCall(String chaseType, String codeType, String subType, String subId
            , String orderTotal, String lottory, String playOrder, String orderCount, String endIssue
            , String payType, String userId, String token) {
        // Twelve String arguments follow the view positionally; keep the order identical to the
        // model's, because a swap still compiles.
        model.goBettingCall(this.view, chaseType, codeType, subType, subId, orderTotal, lottory, playOrder
                , orderCount, endIssue, payType, userId, token);
    }

    public void checkAlipay(String orderNo) {
        model.checkAlipay(view, orderNo);
    }

    /**
     * content, beishu, amount and count pass through as strings with no check here.
     */
    public void getBuyData(String codeType, String content, String beishu, String amount, String count) {
        model.getBuyData(view, codeType, content, beishu, amount, count);
    }

    public void getCodeType(String codeType) {
        model.getCodeType(view, codeType);
    }
}
