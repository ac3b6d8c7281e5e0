package com.eldedor.qileji.mvp.presenter;

import com.eldedor.qileji.base.BasePresenter;
import com.eldedor.qileji.mvp.model.MeModel;
import com.eldedor.qileji.mvp.view.MeView;

public class MePresenter extends BasePresenter {
    private MeView view;
    private MeModel model;

    public MePresenter(MeView view) {
        this.view = view;
        model = new MeModel();
    }

    public void getUserHead() {
        model.getUserHead(view);
    }

    public void checkRedPoint() {
        model.checkRedPoint(view);
    }

    /**
     * id is the only int parameter here and is passed through unchecked; the other calls take
     * only the view.
     */
    public void checkRealName(int id) {
        model.checkRealName(view, id);
    }

    public void checkRedPacketMoney() {
        model.checkRedPacketMoney(view);
    }

    public void accountRedHandselCall() {
        model.accountRedHandselCall(view);
    }

    public void getProtocol(String type) {
        model.getProtocol(view, type);
    }
}
