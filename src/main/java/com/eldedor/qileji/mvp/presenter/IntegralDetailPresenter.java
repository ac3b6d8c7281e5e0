/*
 * Forwards points-detail requests to an IntegralDetailModel with the stored view: a paged list
 * keyed by a page String, and a header request with no arguments.
 */
package com.eldedor.qileji.mvp.presenter;

import com.eldedor.qileji.base.BasePresenter;
import com.eldedor.qileji.mvp.model.IntegralDetailModel;
import com.eldedor.qileji.mvp.view.IntegralDetailView;

/**
 * 积分明细
 */
public class IntegralDetailPresenter extends BasePresenter {
    private IntegralDetailView view;
    private IntegralDetailModel model;

    public IntegralDetailPresenter(IntegralDetailView view) {
        this.view = view;
        model = new IntegralDetailModel();
    }

    /**
     * page is a String, unlike the int page in ChaseNumberManagePresenter, and it is not parsed or
     * checked.
     */
    public void getData(String page) {
        model.getData(this.view, page);
    }

    public void getHearData() {
        model.getHearData(this.view);
    }
}
