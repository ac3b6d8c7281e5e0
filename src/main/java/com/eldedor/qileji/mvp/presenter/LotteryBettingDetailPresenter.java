/*
 * Forwards bet-detail requests to a LotteryBettingDetailModel with the stored view. The header and
 * body requests take the same three-part key of codeType, issue number and id, which the caller
 * must repeat because nothing is stored here.
 */
package com.eldedor.qileji.mvp.presenter;

import com.eldedor.qileji.base.BasePresenter;
import com.eldedor.qileji.mvp.model.LotteryBettingDetailModel;
import com.eldedor.qileji.mvp.view.LotteryBettingDetailView;

/**
 * 投注详情
 */
public class LotteryBettingDetailPresenter extends BasePresenter {
    private LotteryBettingDetailView view;
    private LotteryBettingDetailModel model;

    public LotteryBettingDetailPresenter(LotteryBettingDetailView view) {
        this.view = view;
        model = new LotteryBettingDetailModel();
    }

    public void getHearData(String codeType, String issue, String id) {
        model.getHearData(view, codeType, issue, id);
    }

    public void getData(String codeType, String issueNo, String id) {
        model.getData(view, codeType, issueNo, id);
    }

    public void getCodeType(String codeType) {
        model.getCodeType(view, codeType);
    }
}
