/*
 * Relays one data request with no arguments to a LotteryFragmentModel created in the constructor,
 * passing the view kept from construction.
 */
package com.eldedor.qileji.mvp.presenter;

import com.eldedor.qileji.base.BasePresenter;
import com.eldedor.qileji.mvp.model.LotteryFragmentModel;
import com.eldedor.qileji.mvp.view.LotteryFragmentView;

public class LotteryFragmentPresenter extends BasePresenter {
    private LotteryFragmentView view;
    private LotteryFragmentModel model;

    public LotteryFragmentPresenter(LotteryFragmentView view) {
        this.view = view;
        model = new LotteryFragmentModel();
    }

    public void getData() {
        model.getData(this.view);
    }
}
