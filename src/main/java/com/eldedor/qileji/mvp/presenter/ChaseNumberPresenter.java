/*
 * Sends the chase-number home requests to a ChaseNumberModel, passing the view captured in the
 * constructor. Only getProtocol takes an argument besides the view, and no call depends on another
 * at this layer.
 */
package com.eldedor.qileji.mvp.presenter;

import com.eldedor.qileji.base.BasePresenter;
import com.eldedor.qileji.mvp.model.ChaseNumberModel;
import com.eldedor.qileji.mvp.view.ChaseNumberView;

/**
 * 追号
 */
public class ChaseNumberPresenter extends BasePresenter {
    private ChaseNumberView view;
    private ChaseNumberModel model;

    public ChaseNumberPresenter(ChaseNumberView view) {
        this.view = view;
        model = new ChaseNumberModel();
    }

    public void getBanner() {
        model.getBanner(this.view);
    }

    public void getAnnouncement() {
        model.getAnnouncement(this.view);
    }

    public void getNetData() {
        model.getNetData(this.view);
    }

    public void getProtocol(String type) {
        model.getProtocol(view, type);
    }
}
