/*
 * Holds a WelfareLottery3DActivityView and a WelfareLottery3DActivityModel created in the
 * constructor. It declares no request methods of its own, so construction is its only behaviour.
 */
package com.eldedor.qileji.mvp.presenter;

import com.eldedor.qileji.base.BasePresenter;
import com.eldedor.qileji.mvp.model.WelfareLottery3DActivityModel;
import com.eldedor.qileji.mvp.view.WelfareLottery3DActivityView;

public class WelfareLottery3DActivityPresenter extends BasePresenter {

    private WelfareLottery3DActivityView view;
    private WelfareLottery3DActivityModel model;

    public WelfareLottery3DActivityPresenter(WelfareLottery3DActivityView view) {
        this.view = view;
        model = new WelfareLottery3DActivityModel();
    }
}
