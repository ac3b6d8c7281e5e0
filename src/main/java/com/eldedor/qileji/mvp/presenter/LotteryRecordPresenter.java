package com.eldedor.qileji.mvp.presenter;

import com.eldedor.qileji.base.BasePresenter;
import com.eldedor.qileji.mvp.model.LotteryRecordModel;
import com.eldedor.qileji.mvp.view.LotteryRecordView;

public class LotteryRecordPresenter extends BasePresenter {
    private LotteryRecordView view;
    private LotteryRecordModel model;

    public LotteryRecordPresenter(LotteryRecordView view) {
        this.view = view;
        model = new LotteryRecordModel();
    }

    /**
     * lotteryCode and current come from the caller and are passed unchanged, in this order.
     */
    public void getData(String lotteryCode, String current) {
        model.getData(this.view, lotteryCode, current);
    }
}
