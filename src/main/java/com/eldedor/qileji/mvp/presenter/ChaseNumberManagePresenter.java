/*
 * Passes paged chase-management list requests to a ChaseNumberManageModel along with the stored
 * view.
 */
package com.eldedor.qileji.mvp.presenter;

import com.eldedor.qileji.base.BasePresenter;
import com.eldedor.qileji.mvp.model.ChaseNumberManageModel;
import com.eldedor.qileji.mvp.view.ChaseNumberManageView;

public class ChaseNumberManagePresenter extends BasePresenter {
    private ChaseNumberManageView view;
    private ChaseNumberManageModel model;

    public ChaseNumberManagePresenter(ChaseNumberManageView view) {
        this.view = view;
        model = new ChaseNumberManageModel();
    }

    public void getDataList(int page) {
        // page is an int forwarded without a range check, so zero or negative values reach the
        // model.
        model.getDataList(this.view, page);
    }
}
