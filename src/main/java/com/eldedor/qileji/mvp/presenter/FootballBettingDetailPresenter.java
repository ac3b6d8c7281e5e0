/*
 * Relays a single data request to a FootballBettingDetailModel. The call carries no key, only the
 * view captured at construction.
 */
package com.eldedor.qileji.mvp.presenter;

import com.eldedor.qileji.base.BasePresenter;
import com.eldedor.qileji.mvp.model.FootballBettingDetailModel;
import com.eldedor.qileji.mvp.view.FootballBettingDetailView;

public class FootballBettingDetailPresenter extends BasePresenter {
    private FootballBettingDetailView view;
    private FootballBettingDetailModel model;

    public FootballBettingDetailPresenter(FootballBettingDetailView view) {
        this.view = view;
        model = new FootballBettingDetailModel();
    }

    public void getData() {
        model.getData(this.view);
    }
}
