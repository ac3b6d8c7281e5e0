/*
 * Forwards chase-detail requests to a ChaseNumberDetailModel together with the view kept from
 * construction. The header and list calls take the same codeType and outOrderId pair, while
 * cancellation needs only a chaseId; no state links the calls.
 */
package com.eldedor.qileji.mvp.presenter;

import com.eldedor.qileji.base.BasePresenter;
import com.eldedor.qileji.mvp.model.ChaseNumberDetailModel;
import com.eldedor.qileji.mvp.view.ChaseNumberDetailView;

/**
 * 追号详情
 */
public class ChaseNumberDetailPresenter extends BasePresenter {
    private ChaseNumberDetailView view;
    private ChaseNumberDetailModel model;

    public ChaseNumberDetailPresenter(ChaseNumberDetailView view) {
        this.view = view;
        model = new ChaseNumberDetailModel();
    }

    /**
     * codeType and outOrderId are supplied by the caller rather than read here.
     */
    public void getHearData(String codeType, String outOrderId) {
        model.getHearData(this.view, codeType, outOrderId);
    }

    public void getListData(String codeType, String outOrderId) {
        model.getListData(this.view, codeType, outOrderId);
    }

    /**
     * chaseId is passed unchecked, and this layer has no confirmation step.
     */
    public void cancelChaseNumber(String chaseId) {
        model.cancelChaseNumber(this.view, chaseId);
    }

    public void getCodeType(String codeType) {
        model.getCodeType(this.view, codeType);
    }
}
