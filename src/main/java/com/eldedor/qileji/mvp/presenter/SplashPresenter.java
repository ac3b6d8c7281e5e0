package com.eldedor.qileji.mvp.presenter;

import com.eldedor.qileji.base.BasePresenter;
import com.eldedor.qileji.mvp.model.SplashModel;
import com.eldedor.qileji.mvp.view.SplashView;

/**
 * Forwards the start-up switch request to SplashModel; results arrive through SplashView.
 */
public class SplashPresenter extends BasePresenter {

    private SplashView view;
    private SplashModel model;

    public SplashPresenter(SplashView view) {
        this.view = view;
        model = new SplashModel();
    }

    public void getCodeType(String code) {
        model.getCodeType(view, code);
    }
}
