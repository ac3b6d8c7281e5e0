/*
 * Passes four lookups to a TimeTimeModel that it owns: code type, header data, list data and
 * countdown. All four take the same code type string, and each is sent together with the
 * TimeTimeView supplied at construction. None of the calls depends on another here.
 */
package com.eldedor.qileji.mvp.presenter;

import com.eldedor.qileji.base.BasePresenter;
import com.eldedor.qileji.mvp.model.TimeTimeModel;
import com.eldedor.qileji.mvp.view.TimeTimeView;

public class TimeTimePresenter extends BasePresenter {

    private TimeTimeView view;
    private TimeTimeModel model;

    public TimeTimePresenter(TimeTimeView view) {
        this.view = view;
        model = new TimeTimeModel();
    }

    public void getCodeType(String code_type) {
        model.getCodeType(view, code_type);
    }

    public void getHeadData(String code_type) {
        model.getHeadData(view, code_type);
    }

    public void getListData(String code_type) {
        model.getListData(view, code_type);
    }

    public void getCountdownData(String code_type) {
        model.getCountdownData(view, code_type);
    }
}
