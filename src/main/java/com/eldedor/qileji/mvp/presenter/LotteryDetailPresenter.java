package com.eldedor.qileji.mvp.presenter;

import com.eldedor.qileji.base.BasePresenter;
import com.eldedor.qileji.mvp.model.LotteryDetailModel;
import com.eldedor.qileji.mvp.view.LotteryDetailView;

public class LotteryDetailPresenter extends BasePresenter {
    private LotteryDetailView view;
    private LotteryDetailModel model;

    public LotteryDetailPresenter(LotteryDetailView view) {
        this.view = view;
        model = new LotteryDetailModel();
    }

    /**
     * lotteryCode and issueNo are forwarded as given; this layer does not check them.
     */
    public void getData(String lotteryCode, String issueNo) {
        model.getData(this.view, lotteryCode, issueNo);
    }
}
