/*
 * Relays requests for select-number data and list data, both for a given code type, and protocol
 * requests to a SelectNumberModel created in the constructor. Each call hands the model the
 * SelectNumberView held since construction.
 */
package com.eldedor.qileji.mvp.presenter;

import com.eldedor.qileji.base.BasePresenter;
import com.eldedor.qileji.mvp.model.SelectNumberModel;
import com.eldedor.qileji.mvp.view.SelectNumberView;

public class SelectNumberPresenter extends BasePresenter {
    private SelectNumberView view;
    private SelectNumberModel model;

    public SelectNumberPresenter(SelectNumberView view) {
        this.view = view;
        model = new SelectNumberModel();
    }

    public void getData(String code_type) {
        model.getData(view, code_type);
    }

    public void getListData(String code_type) {
        model.getListData(view, code_type);
    }

    public void getProtocol(String type) {
        model.getProtocol(view, type);
    }
}
